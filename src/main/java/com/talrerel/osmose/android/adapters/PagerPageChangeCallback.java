package com.talrerel.osmose.android.adapters;

import androidx.viewpager2.widget.ViewPager2;

import ui.AnimationMode;

/**
 * Brings the arrows of a PagerArrowsController up to date, animated, each time its pager settles
 * on a page.
 */
public final class PagerPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PagerArrowsController controller;

    public PagerPageChangeCallback(PagerArrowsController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        PagerArrowsController.refresh(controller, AnimationMode.ANIMATE);
    }
}
