/*
 * Lifecycle callbacks for a screen controller: attach to an activity, initialize, start and
 * resume, save and restore Bundle state, unbind and release. Nothing here enforces an order.
 */
package app.search;

import android.os.Bundle;

import com.talrerel.osmose.android.activities.BaseActivity;

public interface ScreenController {
    void attachActivity(BaseActivity activity);

    void initialize();

    void onResume();

    void onStart();

    void release();

    void restoreState(Bundle savedState);

    void saveState(Bundle outState);

    void unbind();
}
