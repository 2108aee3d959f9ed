/*
 * List row model for a labelled on/off switch. Its checked state is read from the getter at
 * construction and on each refresh. A CheckedChangeListener built from the caller's setter
 * callback and this item handles toggles.
 */
package app.ui.items;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.adapters.CheckedChangeListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchItem extends Item {
    public final Function1 getter;
    public final CheckedChangeListener listener;
    public final String label;
    public boolean checked;

    public SwitchItem(BaseActivity baseActivity, int i, String str, Function1 function1, Function2 function2) {
        super(ItemType.SWITCH, i);
        this.label = str;
        this.getter = function1;
        // The getter must return a Boolean; any other result throws ClassCastException here and in
        // refresh.
        this.checked = ((Boolean) function1.invoke(baseActivity)).booleanValue();
        this.listener = new CheckedChangeListener(1, function2, this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof SwitchItem)) {
            return false;
        }
        SwitchItem switchItem = (SwitchItem) obj;
        if (!Intrinsics.areEqual(this.label, switchItem.label)) {
            return false;
        }
        // The getter is compared by reference and the checked state is not compared; the listener
        // is compared with its own equals.
        if (this.getter != switchItem.getter) {
            return false;
        }
        CheckedChangeListener checkedChangeListener = switchItem.listener;
        CheckedChangeListener checkedChangeListener2 = this.listener;
        if (checkedChangeListener2 == null) {
            if (checkedChangeListener != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(checkedChangeListener2, checkedChangeListener)) {
            return false;
        }
        return true;
    }

    @Override
    public final void refresh(BaseActivity baseActivity) {
        this.checked = ((Boolean) this.getter.invoke(baseActivity)).booleanValue();
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        // Hashes the label, getter and listener on top of Item's hash, the same fields that equals
        // uses.
        return (this.getter.hashCode() + androidx.core.database.HashHelper.combine(this.label, hashCode * 31, 31)) * 31 + (this.listener != null ? this.listener.hashCode() : 0);
    }
}
