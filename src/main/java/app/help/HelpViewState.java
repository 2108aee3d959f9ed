/*
 * Pairs a view with its ConfiguratorButton and a mutable displayed flag; equality and hashing use
 * the identifier alone.
 */
package app.help;

import android.view.View;

import app.configurator.ConfiguratorButton;
import app.util.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HelpViewState {
    
    public final View view;
    
    public final ConfiguratorButton identifier;
    
    public boolean displayed;
    
    public HelpViewState(View view, ConfiguratorButton identifier) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.view = view;
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HelpViewState)) {
            return false;
        }
        ConfiguratorButton configuratorButton = this.identifier;
        HelpViewState helpViewState = (HelpViewState) obj;
        // view and displayed are ignored, so two states for different views with the same
        // identifier are equal; flipping displayed never changes the hash.
        return configuratorButton == helpViewState.identifier;
    }

    @Override
    public final int hashCode() {
        return HashUtils.combine(0, this.identifier);
    }
}
