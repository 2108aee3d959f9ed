/*
 * Turns a click on a pager arrow into a page change on the PagerArrowsController behind the stored
 * ArrowListener. The direction fixed at construction picks the way: 0 delegates to the
 * controller's next(), and any other value steps the controller's ViewPager2 back one page
 * directly.
 */
package app.popup;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.talrerel.osmose.android.adapters.PagerArrowsController;

import arrows.ArrowListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for pager navigation arrows.
 */
public final class ArrowClickListener implements View.OnClickListener {

    /**
     * This must be a PagerArrowsController by click time, because onClick casts it to one.
     */
    public final ArrowListener listener;
    // 0 moves to the next page, any other value to the previous one.
    public final int direction;


    @Override
    public final void onClick(View view) {
        int i = this.direction;
        ArrowListener arrowListener = this.listener;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(arrowListener, "$arrowListener");
                ((PagerArrowsController) arrowListener).next();
                return;
            default:
                Intrinsics.checkNotNullParameter(arrowListener, "$arrowListener");
                PagerArrowsController pagerArrowsController2 = (PagerArrowsController) arrowListener;
                // The target is one page before the current page. Math.max below clamps it, so on
                // page 0 the target is -1, becomes 0, and the pager stays on the first page.
                int currentItem2 = pagerArrowsController2.pager.getCurrentItem() - 1;
                ViewPager2 viewPager22 = pagerArrowsController2.pager;
                // Without an adapter the pager has no pages, so the click is ignored.
                if (viewPager22.getAdapter() == null) {
                    return;
                }
                viewPager22.setCurrentItem(Math.max(0, currentItem2));
                return;
        }
    }

    public ArrowClickListener(ArrowListener arrowListener, int i) {
        this.direction = i;
        this.listener = arrowListener;
    }
}
