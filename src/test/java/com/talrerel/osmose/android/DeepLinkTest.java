/*
 * Builds a view intent in the app's own link scheme, runs LinkActivity on it under Robolectric,
 * and checks which activity it starts next. Nothing here downloads a catalogue, so the link should
 * resolve to the splash screen.
 */
package com.talrerel.osmose.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.talrerel.osmose.android.activities.LinkActivity;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Open a deep link: with no downloaded catalogue the link goes to the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Test
    public void aLinkWithoutUsableDataOpensTheSplashScreen() {
        String scheme = RuntimeEnvironment.getApplication().getString(R.string.qr_code_scheme);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://furniture?id=1"));
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, link).setup().get();
        // Idling runs work LinkActivity posted during setup before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
    }
}
