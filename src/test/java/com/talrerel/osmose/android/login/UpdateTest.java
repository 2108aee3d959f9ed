package com.talrerel.osmose.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import com.google.gson.JsonObject;
import com.talrerel.osmose.android.activities.HomeActivityPortrait;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenLauncher;
import com.talrerel.osmose.android.catalog.Catalogue;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings' force update: what changed on the server since the last download comes in, removed objects go. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void aForcedUpdateBringsTheChangesAndDeletesTheRemovedIds() throws Exception {
        try (Catalogue catalogue = Catalogue.download(); Splash splash = Splash.host(catalogue.server)) {
            stubs.server.Catalogue served = catalogue.server.catalogue();
            JsonObject changed = served.object("furnitures", 1, List.of(1L), catalogue.server.baseUrl());
            changed.addProperty("reference", "ARM-LINA-2");
            served.put("furnitures", changed);
            served.remove("furnitures", 4);

            // The forced update's mode as the app resolves it (startDownload keeps it for the process):
            // with a usable cache the update starts at once.
            SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE.setDownloadMode(
                SplashScreenLauncher.INSTANCE.resolveDownloadMode().getDownloadMode());
            splash.launch(SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE);
            Intent next = splash.started(1200);

            assertNotNull(next);
            assertEquals(HomeActivityPortrait.class.getName(), next.getComponent().getClassName());
            assertEquals(1, Splash.count("SELECT count(*) FROM furnitures WHERE _id = 1 AND reference = 'ARM-LINA-2'"));
            assertEquals(0, Splash.count("SELECT count(*) FROM furnitures WHERE _id = 4"));
            assertEquals(3, Splash.count("SELECT count(*) FROM furnitures"));
        }
    }
}
