/*
 * Downloads the whole catalogue, ages its refresh dates by ten days, and relaunches the splash
 * screen. The skip button must show next to pause, and skipping must start home with the refresh
 * timestamps left unchanged.
 */
package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import com.talrerel.osmose.android.activities.HomeActivityPortrait;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skip the download: with an older but usable catalogue the launcher offers an update, and skip opens home on the cache. */
@RunWith(RobolectricTestRunner.class)
public class SkipTest {
    @Test
    public void skipOpensHomeOnTheCachedCatalogueWithoutUpdatingIt() throws Exception {
        // ALL fetches every document, so the cache stays usable without any update.
        try (Catalogue catalogue = Catalogue.download(SplashScreenActivity.SplashscreenDownloadMode.ALL);
             Splash splash = Splash.host(catalogue.server)) {
            // Everything was downloaded ten days ago: past the refresh suggestion, before the cache is outdated.
            ((cache.Database) storage.StorageAccessors.INSTANCE.getDatabase().connection)
                .execSQL("UPDATE refresh_dates SET timestamp = timestamp - " + 10 * 86400);
            // Kept after the aging; an equal value at the end shows that no new refresh date was
            // written.
            long refreshed = Splash.count("SELECT max(timestamp) FROM refresh_dates");

            splash.launch();
            Button skip = splash.activity.findViewById(R.id.skip_button);
            assertTrue(Splash.until(skip::isShown, 50));
            // The pause button shows that an update download is under way while skip is offered.
            assertTrue(splash.activity.findViewById(R.id.pause_resume_button).isShown());
            skip.performClick();

            Intent next = splash.started(50);
            assertNotNull(next);
            assertEquals(HomeActivityPortrait.class.getName(), next.getComponent().getClassName());
            // Skipping stops the update before any refresh date is recorded.
            assertEquals(refreshed, Splash.count("SELECT max(timestamp) FROM refresh_dates"));
        }
    }
}
