/*
 * Groups help items under one ConfiguratorButton, with value equality over identifier and item
 * list.
 */
package app.help;

import app.configurator.ConfiguratorButton;
import app.util.HashUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HelpGroup {
    
    public final ConfiguratorButton groupIdentifier;
    
    public final List items;
    
    public HelpGroup(ConfiguratorButton groupIdentifier, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(groupIdentifier, "groupIdentifier");
        this.groupIdentifier = groupIdentifier;
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HelpGroup)) {
            return false;
        }
        HelpGroup helpGroup = (HelpGroup) obj;
        // Equal only for the same identifier instance and items equal by List.equals;
        // Intrinsics.areEqual also treats two null lists as equal, and items is not null-checked.
        return this.groupIdentifier == helpGroup.groupIdentifier ? Intrinsics.areEqual(this.items, helpGroup.items) : false;
    }

    @Override
    public final int hashCode() {
        return HashUtils.combine(HashUtils.combine(0, this.groupIdentifier), this.items);
    }
}
