/*
 * Re-hides a VisualizationActivity's system bars each time window insets are dispatched to the
 * view it is attached to. The insets are returned unchanged.
 */
package app.navigation;

import android.view.View;
import android.view.WindowInsets;

import com.talrerel.osmose.android.activities.VisualizationActivity;

public final class ActivityInsetsListener implements View.OnApplyWindowInsetsListener {
    public final VisualizationActivity activity;

    public ActivityInsetsListener(VisualizationActivity visualizationActivity) {
        this.activity = visualizationActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        VisualizationActivity visualizationActivity = this.activity;
        visualizationActivity.hideSystemBars();
        return windowInsets;
    }
}
