/*
 * Checks that a launch with an already downloaded catalogue goes straight to the portrait home
 * screen, once with the server reachable and once with the server and network gone. Each test
 * waits up to 5 s (50 tenths) for the launcher's next started activity.
 */
package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import com.talrerel.osmose.android.activities.HomeActivityPortrait;
import com.talrerel.osmose.android.catalog.Catalogue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts with stored credentials and a downloaded catalogue, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class CachedStartTest {
    @Test
    public void storedCredentialsAndAUsableCacheOpenHome() throws Exception {
        // host, not serve, reuses the server the catalogue came from instead of starting another.
        try (Catalogue catalogue = Catalogue.download(); Splash splash = Splash.host(catalogue.server).launch()) {
            Intent next = splash.started(50);
            assertNotNull(next);
            assertEquals(HomeActivityPortrait.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void offlineAUsableCacheOpensHome() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // Splash.offline stops the server itself and reports no active network, so home has to
            // open from the cache alone.
            Splash splash = Splash.offline(catalogue.server).launch();
            Intent next = splash.started(50);
            assertNotNull(next);
            assertEquals(HomeActivityPortrait.class.getName(), next.getComponent().getClassName());
        }
    }
}
