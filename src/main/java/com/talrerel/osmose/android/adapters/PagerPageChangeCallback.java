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

    // A page selected while the pager stands still (its first items shown, or a jump without
    // animation, which reports no IDLE) shows once the pager has laid it out.
    @Override
    public void onPageSelected(int position) {
        if (controller.pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
            androidx.core.view.ViewKt.doOnNextLayout(controller.pager, view -> {
                PagerArrowsController.refresh(controller, AnimationMode.ANIMATE);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    // Once settled (not at onPageSelected, before the scroll), the pager reports the new page's
    // scroll directions.
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            PagerArrowsController.refresh(controller, AnimationMode.ANIMATE);
        }
    }
}
