/*
 * On click, builds a ScreenshotOutputClearer from the screen holder and the target fragment and
 * hands it to the first fragment's runOnViewReady, which decides when it runs.
 */
package app.ui.screens;

import android.view.View;

import com.talrerel.osmose.android.activities.fragments.ScreenshotatorFragment;

public final class ScreenshotOpenListener implements View.OnClickListener {
    public final ScreenshotatorFragment fragment;
    public final ScreenHolder holder;
    /**
     * This may be the same instance as fragment: one fragment schedules the clearer and the other
     * is passed into it.
     */
    public final ScreenshotatorFragment targetFragment;

    public ScreenshotOpenListener(ScreenshotatorFragment screenshotatorFragment, ScreenHolder screenHolder, ScreenshotatorFragment screenshotatorFragment2) {
        this.fragment = screenshotatorFragment;
        this.holder = screenHolder;
        this.targetFragment = screenshotatorFragment2;
    }

    @Override
    public final void onClick(View view) {
        ScreenshotOutputClearer clearer = new ScreenshotOutputClearer(this.holder, this.targetFragment);
        this.fragment.runOnViewReady(clearer);
    }
}
