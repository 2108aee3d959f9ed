/*
 * List row model for a decimal input with a label, a NumberRange and a BigDecimal value. The value
 * is read from valueGetter when the item is built and again on each refresh. A ScaleChangeHandler
 * built from the caller's callback and this item handles edits, and either setValue replaces the
 * value.
 */
package app.ui.items;

import com.talrerel.osmose.android.activities.BaseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import util.HashUtils;

import java.math.BigDecimal;

public final class DecimalItem extends Item {
    public final Function1<android.content.Context, Double> valueGetter;
    public final ScaleChangeHandler valueListener;
    public final String label;
    public final NumberRange range;
    public BigDecimal value;

    public DecimalItem(BaseActivity baseActivity, int i, String str, Function1 function1, Function2 function2, NumberRange numberRange) {
        super(ItemType.DECIMAL, i);
        this.label = str;
        this.valueGetter = function1;
        this.range = numberRange;
        // new BigDecimal(double) keeps the exact binary expansion, so a getter returning 0.1
        // yields 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1.
        this.value = new BigDecimal(((Number) function1.invoke(baseActivity)).doubleValue());
        this.valueListener = new ScaleChangeHandler(function2, this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof DecimalItem)) {
            return false;
        }
        DecimalItem decimalItem = (DecimalItem) obj;
        if (!Intrinsics.areEqual(this.label, decimalItem.label)) {
            return false;
        }
        // The getter and range are compared by reference and the current value is not compared at
        // all, so two rows that differ only in value are equal.
        if (this.valueGetter != decimalItem.valueGetter) {
            return false;
        }
        if (this.range != decimalItem.range) {
            return false;
        }
        return Intrinsics.areEqual(this.valueListener, decimalItem.valueListener);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(HashUtils.hash(HashUtils.hash(HashUtils.hash(super.hashCode(), this.label), this.valueGetter), this.range), this.valueListener);
    }

    public static final Function1 getValueGetter(DecimalItem decimalItem) {
        return decimalItem.valueGetter;
    }

    public static final void setValue(DecimalItem decimalItem, BigDecimal value) {
        decimalItem.value = value;
    }

    public final void setValue(BigDecimal value) {
        this.value = value;
    }

    @Override
    public final void refresh(BaseActivity baseActivity) {
        this.value = new BigDecimal(((Number) this.valueGetter.invoke(baseActivity)).doubleValue());
    }
}
