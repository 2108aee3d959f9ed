package com.talrerel.osmose.android.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenLauncher;
import com.talrerel.osmose.android.services.CacheService;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.DirectoryType;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import stubs.server.StandInServer;

/**
 * The stand-in's catalogue in the app's database: the stand-in server started with the
 * osmose.server.* addresses as the start command sets them, the demo account stored, and the app's
 * own download service run to its end.
 */
public final class Catalogue implements AutoCloseable {
    public final StandInServer server;

    private Catalogue(StandInServer server) {
        this.server = server;
    }

    public static Catalogue download() throws Exception {
        return download(null);
    }

    /** Same as download(), in the given download mode (null: the app's own, as the launcher resolves it). */
    public static Catalogue download(com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity.SplashscreenDownloadMode mode) throws Exception {
        return download(new StandInServer().start(), mode);
    }

    /** Same as download(mode), from server (started, with the data a test gives it). */
    public static Catalogue download(StandInServer server,
            com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity.SplashscreenDownloadMode mode) throws Exception {
        System.setProperty("osmose.server.api", server.apiBaseUrl());
        System.setProperty("osmose.server.site", server.baseUrl());
        System.setProperty("osmose.server.spi", server.spiBaseUrl());
        for (String name : new String[] {"quote", "photo-upload", "mini-config", "analytics"}) {
            System.setProperty("osmose.server.service." + name, server.serviceUrl(name));
        }
        TalrerelApplication.initialize();
        app.prefs.AppSettingsStore.init(RuntimeEnvironment.getApplication());
        app.prefs.AppSettingsStore.preferences.edit()
            .putString("LOGIN", "demo@talrerel.test").putString("PASSWORD", "demo1234").commit();
        // The host's free space: Robolectric's StatFs reports none unless told.
        ShadowStatFs.registerStats(Model.files().directoryFor(DirectoryType.SERVER_DATA), 100000, 100000, 100000);
        CacheService service = Robolectric.buildService(CacheService.class).create().get();
        service.startDownload(mode != null ? mode : SplashScreenLauncher.INSTANCE.resolveDownloadMode());
        for (int i = 0; i < 1200 && service.isSynchronizing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return new Catalogue(server);
    }

    /** Runs the main looper for a while, letting background loads post their results. */
    /** A button whose image is a placeholder shows, and so does its word, which says something. */
    public static void assertShownWithWord(android.view.View button, android.view.View word) {
        org.junit.Assert.assertTrue(button.isShown());
        org.junit.Assert.assertTrue(word.isShown());
        org.junit.Assert.assertFalse(((android.widget.TextView) word).getText().toString().trim().isEmpty());
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}
