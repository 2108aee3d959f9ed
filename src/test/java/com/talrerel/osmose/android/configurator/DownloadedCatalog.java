package com.talrerel.osmose.android.configurator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity.SplashscreenDownloadMode;
import com.talrerel.osmose.android.services.CacheService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServer;

/**
 * Test base: the stand-in server on this machine (with the osmose.server.* settings as the start
 * command sets them) and the demo account's catalogue downloaded into the app's database by the
 * app's own CacheService.
 */
public abstract class DownloadedCatalog {
    protected StandInServer server;

    @Before
    public void downloadCatalogue() throws Exception {
        server = new StandInServer().start();
        System.setProperty("osmose.server.api", server.apiBaseUrl());
        System.setProperty("osmose.server.site", server.baseUrl());
        System.setProperty("osmose.server.spi", server.spiBaseUrl());
        for (String name : new String[] {"quote", "photo-upload", "mini-config", "analytics"}) {
            System.setProperty("osmose.server.service." + name, server.serviceUrl(name));
        }
        TalrerelApplication.initialize();
        app.prefs.AppSettingsStore.preferences.edit().putString("LOGIN", "demo@talrerel.test")
            .putString("PASSWORD", "demo1234").commit();
        CacheService service = Robolectric.buildService(CacheService.class).create().get();
        service.startDownload(SplashscreenDownloadMode.ALL);
        for (int i = 0; i < 600 && service.isSynchronizing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
