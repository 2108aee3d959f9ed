/*
 * Opens SplashScreenActivity under Robolectric with no setup and lets the main looper run. It then
 * checks that the login fields and button show and that no other activity was started.
 */
package com.talrerel.osmose.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start the app: with no stored credentials the launcher shows the login form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void withoutCredentialsTheSplashScreenShowsTheLoginForm() {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // isShown also requires every ancestor to be visible, a stricter check than the button's
        // own visibility flag below.
        assertTrue(activity.findViewById(R.id.login_field).isShown());
        assertTrue(activity.findViewById(R.id.password_field).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
        // A null next activity shows the splash screen stayed put instead of moving on.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
