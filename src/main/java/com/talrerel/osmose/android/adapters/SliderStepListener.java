/*
 * Click handler that moves a SliderItem by one step, clamped to its range, stores the result in
 * the item and reports it through the item's setter.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import app.ui.items.SliderItem;
import kotlin.jvm.internal.Intrinsics;

public final class SliderStepListener implements View.OnClickListener {
    // 0 steps the slider down, any other value steps it up
    public final int direction;
    public final SliderItem sliderItem;

    @Override
    public final void onClick(View view) {
        int direction = this.direction;
        SliderItem sliderItem = this.sliderItem;
        switch (direction) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(sliderItem, "$sliderItem");
                    // For example, value 5, step 2 and minValue 4: 5 - 2 = 3 is clamped up to 4.
                    double decreased = sliderItem.value - sliderItem.step;
                    // The item's value is updated before the setter runs, so the setter sees the
                    // item already holding newValue.
                    double newValue = sliderItem.value = Math.max(sliderItem.minValue, decreased);
                    sliderItem.setter.invoke(sliderItem, newValue);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(sliderItem, "$sliderItem");
                    double increased = sliderItem.value + sliderItem.step;
                    // Stepping up clamps at maxValue; for example, value 9, step 2 and maxValue 10
                    // give 10.
                    double newValue = sliderItem.value = Math.min(sliderItem.maxValue, increased);
                    sliderItem.setter.invoke(sliderItem, newValue);
                    return;
                }
        }
    }

    public SliderStepListener(SliderItem sliderItem, int direction) {
        this.direction = direction;
        this.sliderItem = sliderItem;
    }
}
