package com.talrerel.osmose.android.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.AnimationMode;

/**
 * Shows the arrows of a PagerArrowsController without animation once its pager is laid out, when
 * the pager first knows in which directions it can scroll.
 */
public final class PagerLayoutListener implements Function1<View, Unit> {
    public final PagerArrowsController controller;

    public PagerLayoutListener(PagerArrowsController controller) {
        this.controller = controller;
    }

    @Override
    public Unit invoke(View view) {
        PagerArrowsController.refresh(controller, AnimationMode.INSTANT);
        return Unit.INSTANCE;
    }
}
