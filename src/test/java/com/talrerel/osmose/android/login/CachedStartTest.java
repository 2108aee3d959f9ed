package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import com.talrerel.osmose.android.activities.HomeActivityPortrait;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenLauncher;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts with stored credentials and a downloaded catalogue, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class CachedStartTest {
    @Test
    public void storedCredentialsAndAUsableCacheOpenHome() throws Exception {
        try (Catalogue catalogue = Catalogue.download(); Splash splash = Splash.host(catalogue.server).launch()) {
            Intent next = splash.started(50);
            assertNotNull(next);
            assertEquals(HomeActivityPortrait.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void offlineAUsableCacheOpensHome() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Splash splash = Splash.offline(catalogue.server).launch();
            Intent next = splash.started(50);
            assertNotNull(next);
            assertEquals(HomeActivityPortrait.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void offlineAForcedUpdateSaysAConnectionIsRequired() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // The forced update's mode as the app resolves it (startDownload keeps it for the process).
            SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE.setDownloadMode(
                SplashScreenLauncher.INSTANCE.resolveDownloadMode().getDownloadMode());
            // The settings' force update opens the launcher in FORCE_UPDATE mode.
            Splash splash = Splash.offline(catalogue.server).launch(SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE);

            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_required), ShadowToast.getTextOfLatestToast());
            // The cache stays usable: the app opens on it.
            assertEquals(HomeActivityPortrait.class.getName(), splash.started(50).getComponent().getClassName());
        }
    }
}
