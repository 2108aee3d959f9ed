/*
 * List row model showing a title string, typed TITLE; equal rows share position and title.
 */
package app.ui.items;

import kotlin.jvm.internal.Intrinsics;

public final class TitleItem extends Item {
    public final String title;

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof TitleItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, ((TitleItem) obj).title);
    }

    @Override
    public final int hashCode() {
        // The title is dereferenced directly, so it must be non-null before the item is hashed.
        return this.title.hashCode() + (super.hashCode() * 31);
    }

    public TitleItem(int i, String str) {
        super(ItemType.TITLE, i);
        this.title = str;
    }
}
