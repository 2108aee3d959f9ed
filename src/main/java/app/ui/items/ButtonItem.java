/*
 * List row model for a single button, typed BUTTONS. It pairs a label with an optional click
 * listener and is placed in the list by the position it passes up to Item. Equality and hashing
 * start from Item's type-and-position check and then add the label and listener.
 */
package app.ui.items;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import util.HashUtils;

public final class ButtonItem extends Item {
    public final String button1;
    public final View.OnClickListener listener1;

    public ButtonItem(int i, String str, View.OnClickListener onClickListener) {
        super(ItemType.BUTTONS, i);
        // Only the label is checked for null; the listener may be null and is stored as given.
        Intrinsics.checkNotNullParameter(str, "button1");
        this.button1 = str;
        this.listener1 = onClickListener;
    }

    @Override
    public final boolean equals(Object obj) {
        // Rows of another type or position are unequal before the subclass fields are looked at.
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof ButtonItem)) {
            return false;
        }
        ButtonItem buttonItem = (ButtonItem) obj;
        String str = buttonItem.button1;
        if (!HashUtils.equal(this.button1, str)) {
            return false;
        }
        if (!HashUtils.equal(this.listener1, buttonItem.listener1)) {
            return false;
        }
        buttonItem.getClass();
        if (!HashUtils.equal(null, null)) {
            return false;
        }
        buttonItem.getClass();
        if (!HashUtils.equal(null, null)) {
            return false;
        }
        buttonItem.getClass();
        if (!HashUtils.equal(null, null)) {
            return false;
        }
        buttonItem.getClass();
        return HashUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(HashUtils.hash(HashUtils.hash(HashUtils.hash(HashUtils.hash(HashUtils.hash(super.hashCode(), this.button1), this.listener1), null), null), null), null);
    }
}
