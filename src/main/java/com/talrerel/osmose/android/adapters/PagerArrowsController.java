/*
 * Keeps the previous and next arrow icons in step with a ViewPager2's scroll position.
 * updateArrows checks whether the pager can scroll each way and compares that with the icon mode
 * recorded on the PopupArrows. It shows or hides only the arrows whose state changes, then records
 * the new mode. setControls wires the icon clicks and applies the recorded mode instantly. next
 * moves forward one page, clamped to the last page. Arrows are updated only after controls are
 * set, the pager has an adapter and enabled is true.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.popup.ArrowClickListener;
import arrows.ArrowListener;
import app.popup.IconMode;
import app.popup.PopupArrows;
import ui.AnimationMode;
import ui.ViewHelper;

public final class PagerArrowsController implements ArrowListener {
    public final ViewPager2 pager;
    public PopupArrows controls;
    /**
     * When false, updateArrows returns without touching the arrows.
     */
    public boolean enabled = true;

    /**
     * A static forwarder to updateArrows for callers that hold only the controller.
     */
    public static final void refresh(PagerArrowsController pagerArrowsController, AnimationMode animationType) {
        pagerArrowsController.updateArrows(animationType);
    }

    // Shows only the arrows for the directions in which the pager can still scroll
    public final void updateArrows(AnimationMode animationType) {
        ViewPager2 viewPager2 = this.pager;
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        // All three guards must pass. Without controls or an adapter there is nothing to show and
        // no content to page through.
        if (this.enabled && this.controls != null && adapter != null) {
            boolean canGoNext;
            boolean canGoPrevious;
            // Orientation 1 is ViewPager2.ORIENTATION_VERTICAL, so a vertical pager is probed on
            // the vertical axis, with 1 meaning forward and -1 backward.
            if (viewPager2.getOrientation() == 1) {
                canGoNext = viewPager2.canScrollVertically(1);
                canGoPrevious = viewPager2.canScrollVertically(-1);
            } else {
                canGoNext = viewPager2.canScrollHorizontally(1);
                canGoPrevious = viewPager2.canScrollHorizontally(-1);
            }
            PopupArrows popupArrows = this.controls;
            if (popupArrows != null) {
                if (canGoNext && canGoPrevious) {
                    // Both directions are open, so only the arrows not already shown are shown.
                    // For example, from PREVIOUS_ICON only next is shown, and from ALL_ICONS
                    // nothing changes.
                    switch (popupArrows.iconMode) {
                        case NO_ICONS:
                            popupArrows.showPrevious(animationType);
                            popupArrows.showNext(animationType);
                            break;
                        case PREVIOUS_ICON:
                            popupArrows.showNext(animationType);
                            break;
                        case NEXT_ICON:
                            popupArrows.showPrevious(animationType);
                            break;
                        default:
                            break;
                    }
                    popupArrows.iconMode = IconMode.ALL_ICONS;
                } else if (canGoNext) {
                    // Only forward is possible. From ALL_ICONS the previous arrow is hidden and
                    // next stays, and from NEXT_ICON nothing changes.
                    switch (popupArrows.iconMode) {
                        case NO_ICONS:
                            popupArrows.showNext(animationType);
                            break;
                        case PREVIOUS_ICON:
                            popupArrows.hidePrevious(animationType);
                            popupArrows.showNext(animationType);
                            break;
                        case ALL_ICONS:
                            popupArrows.hidePrevious(animationType);
                            break;
                        default:
                            break;
                    }
                    popupArrows.iconMode = IconMode.NEXT_ICON;
                } else if (canGoPrevious) {
                    // The mirror of the forward-only case: from ALL_ICONS next is hidden, and from
                    // PREVIOUS_ICON nothing changes.
                    switch (popupArrows.iconMode) {
                        case NO_ICONS:
                            popupArrows.showPrevious(animationType);
                            break;
                        case NEXT_ICON:
                            popupArrows.showPrevious(animationType);
                            popupArrows.hideNext(animationType);
                            break;
                        case ALL_ICONS:
                            popupArrows.hideNext(animationType);
                            break;
                        default:
                            break;
                    }
                    popupArrows.iconMode = IconMode.PREVIOUS_ICON;
                } else {
                    // When neither direction can scroll, as with a single page, the arrows go to
                    // animateAndReset; this branch does not set iconMode itself.
                    popupArrows.animateAndReset(animationType);
                }
            }
        }
    }

    public final void next() {
        int i;
        ViewPager2 viewPager2 = this.pager;
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        if (adapter != null) {
            i = adapter.getItemCount();
        } else {
            i = 0;
        }
        // With no adapter or an item count of 0, nothing happens. Example: with 5 pages and
        // current page 4, min(4, 5) = 4, so the pager stays on the last page.
        if (i > 0) {
            viewPager2.setCurrentItem(Math.min(i - 1, viewPager2.getCurrentItem() + 1));
        }
    }

    public final void setControls(PopupArrows popupArrows) {
        this.controls = popupArrows;
        if (popupArrows != null) {
            View nextView = popupArrows.getNextIcon();
            if (nextView != null) {
                // The next icon's listener gets 0 and the previous icon's listener gets 1; the two
                // listeners differ only in this value.
                nextView.setOnClickListener(new ArrowClickListener(this, 0));
            }
            View previousView = popupArrows.getPreviousIcon();
            if (previousView != null) {
                previousView.setOnClickListener(new ArrowClickListener(this, 1));
            }
            // The recorded mode is applied with INSTANT, so newly attached icons match it at once.
            // A null popupArrows only clears the controls, so later updates do nothing.
            switch (popupArrows.iconMode) {
                case NO_ICONS: {
                    AnimationMode animationType = AnimationMode.INSTANT;
                    popupArrows.hidePrevious(animationType);
                    popupArrows.hideNext(animationType);
                    break;
                }
                case PREVIOUS_ICON: {
                    AnimationMode animationType = AnimationMode.INSTANT;
                    popupArrows.showPrevious(animationType);
                    popupArrows.hideNext(animationType);
                    break;
                }
                case NEXT_ICON: {
                    AnimationMode animationType = AnimationMode.INSTANT;
                    popupArrows.hidePrevious(animationType);
                    popupArrows.showNext(animationType);
                    break;
                }
                case ALL_ICONS: {
                    AnimationMode animationType = AnimationMode.INSTANT;
                    popupArrows.showPrevious(animationType);
                    popupArrows.showNext(animationType);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public PagerArrowsController(int viewPagerId, View view) {
        View findViewById = view.findViewById(viewPagerId);
        ViewPager2 viewPager2 = (ViewPager2) findViewById;
        // The page-change callback and the layout action both receive this controller. doOnLayout
        // runs its action once, after the next layout, or right away if the pager is already laid
        // out.
        viewPager2.registerOnPageChangeCallback(new PagerPageChangeCallback(this));
        androidx.core.view.ViewKt.doOnLayout(viewPager2, new PagerLayoutListener(this));
        this.pager = (ViewPager2) findViewById;
    }
}
