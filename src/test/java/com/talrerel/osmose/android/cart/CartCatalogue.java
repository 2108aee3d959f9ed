package com.talrerel.osmose.android.cart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.bootstrap.AppController;
import app.configsync.DisposableRegistry;
import app.core.CoreUtils;
import app.ui.ConfiguratorCallback;
import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenLauncher;
import com.talrerel.osmose.android.services.CacheService;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.DirectoryType;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import stubs.server.StandInServer;

/**
 * The stand-in's catalogue downloaded by the app's own CacheService (the stand-in server started with the
 * osmose.server.* addresses as the start command sets them, the demo account stored), and furnitures put
 * in the cart the way the catalogue's "add to cart" does (AddFurnitureToProject: the furniture's
 * configuration read, then exported to the cart by the app's DataCache).
 */
final class CartCatalogue implements AutoCloseable {
    final StandInServer server;
    final DisposableRegistry disposables = new DisposableRegistry();
    final List<Throwable> errors = new ArrayList<>();

    private CartCatalogue(StandInServer server) {
        this.server = server;
    }

    /**
     * One stand-in for the test JVM: the app keeps the server addresses it first read in static state,
     * so a later test of the same run must find the same server there.
     */
    private static StandInServer shared;

    static CartCatalogue download() throws Exception {
        if (shared == null) {
            shared = new StandInServer().start();
        }
        StandInServer server = shared;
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
        ShadowStatFs.registerStats(Model.files().directoryFor(DirectoryType.SERVER_DATA), 100000, 100000, 100000);
        CacheService service = Robolectric.buildService(CacheService.class).create().get();
        service.startDownload(SplashScreenLauncher.INSTANCE.resolveDownloadMode());
        for (int i = 0; i < 1200 && service.isSynchronizing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return new CartCatalogue(server);
    }

    /** Adds the furniture to the cart as the catalogue's add-to-cart does, and waits for the rows. */
    void addToCart(long furnitureId) throws InterruptedException {
        boolean[] done = {false};
        Consumer<Throwable> onError = errors::add;
        CoreUtils.subscribeConfigurationReading(furnitureId, null, disposables,
            new ConfiguratorCallback(AppController.getInstance().getDataCache(), disposables, (Runnable) () -> done[0] = true, onError, 1),
            onError);
        for (int i = 0; i < 200 && !done[0] && errors.isEmpty(); i++) {
            settle(1);
        }
        if (!errors.isEmpty()) throw new AssertionError(errors.get(0));
    }

    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Override
    public void close() {
        disposables.clear();
    }
}
