/*
 * Client side of the binding to the cache service: holds the remote CacheServiceApi and a bound
 * flag, answers download and readiness questions through that API, and relays service events to a
 * UI listener. One ServiceCallback is created per connection, and its events go through dispatch,
 * which posts them on the main looper. The queries return false whenever no binder is held or the
 * connection is not bound, and a RemoteException is reported to the splash screen instead of being
 * thrown.
 */
package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import app.debug.report.StateLogHelper;
import app.startup.CacheServiceApi;
import app.startup.RemoteCacheService;
import kotlin.jvm.functions.Function1;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CacheServiceConnection {
    /**
     * Set through access$setBinder$p and cleared by unbind; it can be non-null while bound is
     * false, which is why both are checked.
     */
    public CacheServiceApi binder;
    /**
     * Guards unbindService so it runs at most once per binding.
     */
    public boolean bound;
    public final ServiceCallback callback;
    /**
     * Bound to the main looper, so listener actions run on the UI thread whatever thread the
     * service callback arrived on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Callback listener;
    /**
     * Passed to unbindService below, so this object is the service connection used for the
     * binding.
     */
    public final android.support.v4.media.j_2 reconnectTask = new android.support.v4.media.j_2(1, this);

    // Runs the action on the main thread against the current listener, if any
    public static final void dispatch(CacheServiceConnection cacheServiceConnection, Function1 action) {
        // The listener is read when the event arrives; with no listener the event is dropped, not
        // queued.
        Callback listener = cacheServiceConnection.listener;
        if (listener != null) {
            cacheServiceConnection.handler.post(new androidx.constraintlayout.motion.widget.a_2(27, action, listener));
        }
    }

    public final boolean tryDownload(SplashScreenActivity.SplashscreenDownloadMode splashscreenDownloadMode, SplashScreenActivity splashScreenActivity) {
        Intrinsics.checkNotNullParameter(splashscreenDownloadMode, "downloadMode");
        Intrinsics.checkNotNullParameter(splashScreenActivity, "errorHandler");
        CacheServiceApi api = this.binder;
        if (api == null || !this.bound) {
            return false;
        }
        try {
            // The mode crosses the binding as its enum name string.
            return api.canStartDownload(splashscreenDownloadMode.name());
        } catch (RemoteException e) {
            splashScreenActivity.report(StateLogHelper.wrapSilentError(e).error);
            return false;
        }
    }

    public final boolean isCacheReady(SplashScreenActivity splashScreenActivity) {
        Intrinsics.checkNotNullParameter(splashScreenActivity, "errorHandler");
        CacheServiceApi api = this.binder;
        if (api == null || !this.bound) {
            return false;
        }
        try {
            // Readiness is whatever the remote isOffline call returns.
            return api.isOffline();
        } catch (RemoteException e) {
            splashScreenActivity.report(StateLogHelper.wrapSilentError(e).error);
            return false;
        }
    }

    public final void unbind(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext.applicationContext");
        try {
            CacheServiceApi api = this.binder;
            // checkNotNull throws NullPointerException when no binder is held, and the catch below
            // absorbs it along with remote failures, so unbind always goes on to clear the state.
            Intrinsics.checkNotNull(api);
            api.unregisterCallback(this.callback);
        } catch (RemoteException | NullPointerException unused) {
        }
        this.binder = null;
        if (this.bound) {
            this.bound = false;
            // The application context taken above is used for unbinding, not the context passed
            // in.
            applicationContext.unbindService(this.reconnectTask);
        }
    }

    /**
     * Static accessors for the listener, callback and binder fields.
     */
    public static final Callback access$getListener$p(CacheServiceConnection cacheServiceConnection) {
        return cacheServiceConnection.listener;
    }

    public static final RemoteCacheService access$getCallback$p(CacheServiceConnection cacheServiceConnection) {
        return cacheServiceConnection.callback;
    }

    public static final void access$setBinder$p(CacheServiceConnection cacheServiceConnection, CacheServiceApi api) {
        cacheServiceConnection.binder = api;
    }

    public CacheServiceConnection() {
        // The callback keeps a reference back to this connection so its events reach whichever
        // listener is current.
        this.callback = new ServiceCallback(this);
    }
}
