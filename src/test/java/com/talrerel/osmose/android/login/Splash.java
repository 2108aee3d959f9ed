package com.talrerel.osmose.android.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.services.CacheService;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import stubs.server.StandInServer;

/**
 * The launcher as a user drives it: the stand-in server started with the osmose.server.* addresses
 * (as the start command sets them), the download service bound as the host binds it, and the
 * splash screen's own views pressed.
 */
final class Splash implements AutoCloseable {
    final StandInServer server;
    ActivityController<SplashScreenActivity> controller;
    SplashScreenActivity activity;

    Splash(StandInServer server) {
        this.server = server;
    }

    /** The stand-in server started on this machine, and the launcher's host pointed at it. */
    static Splash serve() throws Exception {
        return host(new StandInServer().start());
    }

    /** The launcher's host, with the app pointed at server (as the start command sets it). */
    static Splash host(StandInServer server) {
        System.setProperty("osmose.server.api", server.apiBaseUrl());
        System.setProperty("osmose.server.site", server.baseUrl());
        System.setProperty("osmose.server.spi", server.spiBaseUrl());
        for (String name : new String[] {"quote", "photo-upload", "mini-config", "analytics"}) {
            System.setProperty("osmose.server.service." + name, server.serviceUrl(name));
        }
        // Robolectric gives a bound connection no binder unless one is registered.
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, CacheService.class);
        IBinder binder = Robolectric.buildService(CacheService.class, intent).create().get().onBind(intent);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        // The host's disk: Robolectric's StatFs reports no free space unless told.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        return new Splash(server);
    }

    /** The machine without a network (the server stopped too). */
    static Splash offline(StandInServer server) {
        Splash splash = host(server);
        server.stop();
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        return splash;
    }

    /** Opens the launcher and lets its first work run. */
    Splash launch() throws InterruptedException {
        return launch((SplashScreenActivity.SplashscreenDownloadMode) null);
    }

    /** Opens the launcher as SplashScreenActivity.start does with mode (null: as the launcher icon does). */
    Splash launch(SplashScreenActivity.SplashscreenDownloadMode mode) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        if (mode != null) {
            intent.putExtra(RuntimeEnvironment.getApplication().getPackageName() + "DOWNLOAD_MODE", mode);
        }
        return launch(intent);
    }

    /** Opens the launcher with intent (as another screen of the app starts it). */
    Splash launch(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        activity = controller.get();
        run(10);
        return this;
    }

    void signIn(String login, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.login_field)).setText(login);
        ((EditText) activity.findViewById(R.id.password_field)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        run(5);
    }

    /** The dialog on screen, or null. */
    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Waits (up to 60 s) for a dialog and presses one of its buttons. */
    void press(int button) throws InterruptedException {
        until(() -> dialog() != null, 600);
        dialog().getButton(button).performClick();
        run(2);
    }

    String message() {
        TextView view = activity.findViewById(R.id.splashscreen_message);
        return view.isShown() ? view.getText().toString() : "";
    }

    /** Runs the main looper with the real time, tenths x 100 ms. */
    static void run(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Runs the main looper until the condition holds (or tenths x 100 ms passed); gives the condition. */
    static boolean until(BooleanSupplier condition, int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(1);
        }
        return condition.getAsBoolean();
    }

    /** Waits (up to tenths x 100 ms) for the activity the launcher starts; null if none. */
    Intent started(int tenths) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null, tenths);
        return next[0];
    }

    /** Stops a running download as the user does: the stop button, then Yes. */
    void stop() throws InterruptedException {
        activity.findViewById(R.id.stop_button).performClick();
        press(android.content.DialogInterface.BUTTON_POSITIVE);
    }

    /** The first column of the first row that sql gives in the app's catalogue cache. */
    static long count(String sql) {
        try (cache.Cursor2 cursor = ((cache.Database) storage.StorageAccessors.INSTANCE.getDatabase().connection)
            .query(sql, app.sqlquery.DataType.LONG)) {
            return cursor.moveToNext() ? cursor.getLong(0) : -1;
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}
