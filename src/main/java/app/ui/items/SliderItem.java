/*
 * List row model for a labelled slider between a minimum and a maximum, with a fixed step of 0.01
 * and two decimals. Its value is read from the getter at construction and on refresh. Its
 * SeekBarListener of kind 0 writes changes back through the setter and updates the value.
 */
package app.ui.items;

import com.talrerel.osmose.android.activities.BaseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class SliderItem extends Item {
    public final Function1 getter;
    public final SeekBarListener listener;
    public final String label;
    public final Function2 setter;
    public final double maxValue;

    public final double minValue;
    public final double step;
    public final int decimals;
    public double value;

    /**
     * Arguments are position, label, minimum, maximum, getter, setter; the minimum and maximum are
     * not checked against each other.
     */
    public SliderItem(BaseActivity baseActivity, int i, String str, double min, double max, Function1 function1, Function2 function2) {
        super(ItemType.SLIDER, i);
        Intrinsics.checkNotNullParameter(str, "label");
        this.label = str;
        this.minValue = min;
        this.maxValue = max;
        this.step = 0.01d;
        this.decimals = 2;
        this.getter = function1;
        this.setter = function2;
        this.value = ((Number) function1.invoke(baseActivity)).doubleValue();
        this.listener = new SeekBarListener(0, this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof SliderItem)) {
            return false;
        }
        SliderItem sliderItem = (SliderItem) obj;
        if (!Intrinsics.areEqual(this.label, sliderItem.label)) {
            return false;
        }
        // The getter is compared by reference, and the minimum, maximum and value are not
        // compared.
        if (this.getter != sliderItem.getter) {
            return false;
        }
        // SeekBarListener keeps Object's equals, and each item builds its own listener in the
        // constructor. Two separately built items are therefore never equal; only the same
        // instance is.
        SeekBarListener seekBarListener = sliderItem.listener;
        SeekBarListener seekBarListener2 = this.listener;
        if (seekBarListener2 == null) {
            if (seekBarListener != null) {
                return false;
            }
        } else if (!Intrinsics.areEqual(seekBarListener2, seekBarListener)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode();
        return (getter.hashCode() + androidx.core.database.HashHelper.combine(this.label, hashCode * 31, 31)) * 31 + (listener == null ? 0 : listener.hashCode());
    }

    /**
     * Static accessors that SeekBarListener uses to reach the setter, getter and value.
     */
    public static final Function2 getSetter(SliderItem sliderItem) {
        return sliderItem.setter;
    }

    public static final Function1 getGetter(SliderItem sliderItem) {
        return sliderItem.getter;
    }

    public static final void setValue(SliderItem sliderItem, double value) {
        sliderItem.value = value;
    }

    @Override
    public final void refresh(BaseActivity baseActivity) {
        this.value = ((Number) this.getter.invoke(baseActivity)).doubleValue();
    }
}
