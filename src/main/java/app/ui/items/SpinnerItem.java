/*
 * List row model for a labelled spinner that holds an ArrayAdapter and the selected index. The
 * index is read from the getter at construction and on refresh. A SpinnerListener wrapping the
 * caller's selection listener re-reads it after each selection through the static getGetter and
 * setSelectedIndex accessors.
 */
package app.ui.items;

import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.talrerel.osmose.android.activities.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerItem extends Item {
    public final String label1;
    public final Function1 getter;
    public final ArrayAdapter adapter;
    public final SpinnerListener listener;
    public int selectedIndex;

    public SpinnerItem(BaseActivity baseActivity, int i, String str, Function1 function1, ArrayAdapter arrayAdapter, AdapterView.OnItemSelectedListener onItemSelectedListener) {
        super(ItemType.SPINNER, i);
        this.label1 = str;
        this.getter = function1;
        this.adapter = arrayAdapter;
        // The getter may return any Number; intValue truncates it, so a getter returning 2.7 gives
        // index 2.
        this.selectedIndex = ((Number) function1.invoke(baseActivity)).intValue();
        this.listener = new SpinnerListener(onItemSelectedListener, this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof SpinnerItem)) {
            return false;
        }
        SpinnerItem spinnerItem = (SpinnerItem) obj;
        if (!Intrinsics.areEqual(this.label1, spinnerItem.label1)) {
            return false;
        }
        // The getter is compared by reference; the adapter and the selected index take no part in
        // equality or hashing.
        if (this.getter != spinnerItem.getter) {
            return false;
        }
        // Each item builds its own SpinnerListener, which keeps Object's equals, so separately
        // built items never compare equal.
        SpinnerListener spinnerListener = spinnerItem.listener;
        SpinnerListener spinnerListener2 = this.listener;
        if (spinnerListener2 == null) {
            if (spinnerListener != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(spinnerListener2, spinnerListener)) {
            return false;
        }
        return true;
    }

    public static final Function1 getGetter(SpinnerItem spinnerItem) {
        return spinnerItem.getter;
    }

    public static final void setSelectedIndex(SpinnerItem spinnerItem, int selectedIndex) {
        spinnerItem.selectedIndex = selectedIndex;
    }

    @Override
    public final void refresh(BaseActivity baseActivity) {
        this.selectedIndex = ((Number) this.getter.invoke(baseActivity)).intValue();
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        // Mixes the label, getter and listener into Item's hash, the same fields that equals
        // checks.
        return (this.getter.hashCode() + androidx.core.database.HashHelper.combine(this.label1, hashCode * 31, 31)) * 31 + (this.listener != null ? this.listener.hashCode() : 0);
    }
}
