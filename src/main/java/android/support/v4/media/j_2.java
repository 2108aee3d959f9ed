package android.support.v4.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.cache.CacheServiceConnection;
import app.debug.report.StateLogHelper;
import app.splashscreen.SplashScreenArgs;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import app.startup.CacheServiceApi;
import app.startup.CacheServiceStub;

import kotlin.Unit;

/**
 * ServiceConnection carrying one captured value; {@link #a} selects which connection it is.
 */
public final class j_2 implements ServiceConnection {
    public final int a;
    public final Object b;

    public j_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        switch (this.a) {
            default: {
                // 1: the splash screen's connection (b) to the CacheService. Once bound, the
                // connection takes the service's events, and the splash screen starts its flow:
                // login form, download, or the opening of the app.
                CacheServiceConnection connection = (CacheServiceConnection) this.b;
                CacheServiceApi api = CacheServiceStub.asInterface(service);
                connection.binder = api;
                connection.bound = true;
                if (api != null) {
                    try {
                        api.registerCallback(connection.callback);
                    } catch (RemoteException e) {
                        StateLogHelper.wrapSilentError(e).state.report();
                    }
                }
                CacheServiceConnection.dispatch(connection, scope -> {
                    SplashScreenArgs args = (SplashScreenArgs) scope;
                    // A logout (settings' log out or change of catalogue) opens the splash screen
                    // with LOGOUT_MODE: the service wipes the data and logs the user out, once.
                    String logoutKey = args.activity.getPackageName() + "LOGOUT_MODE";
                    if (args.activity.getIntent().getBooleanExtra(logoutKey, false)) {
                        args.activity.getIntent().removeExtra(logoutKey);
                        SplashScreenActivity.applyServiceFlag(args.activity, true);
                    } else {
                        args.viewModel.beginDownloadFlow(true);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        switch (this.a) {
            default: {
                // 1: the service is gone (its process died): its binder can no longer be used.
                CacheServiceConnection connection = (CacheServiceConnection) this.b;
                connection.binder = null;
            }
        }
    }
}
