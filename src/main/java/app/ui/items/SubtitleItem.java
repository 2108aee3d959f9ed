/*
 * List row model showing a subtitle string, typed SUBTITLE; equal rows share position and text.
 */
package app.ui.items;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleItem extends Item {
    public final String text;

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof SubtitleItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, ((SubtitleItem) obj).text);
    }

    @Override
    public final int hashCode() {
        // The text is dereferenced directly, so it must be non-null before the item is hashed.
        return this.text.hashCode() + (super.hashCode() * 31);
    }

    public SubtitleItem(int i, String str) {
        super(ItemType.SUBTITLE, i);
        this.text = str;
    }
}
