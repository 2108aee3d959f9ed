/*
 * Receives callbacks from the cache service and turns each into a listener action that the owning
 * connection posts to the main thread. Progress and message events carry a number, a title and a
 * text, errors arrive in a Bundle, and start, finish and cancel map to shared singleton actions.
 * Events that arrive while the connection has no listener are dropped by dispatch.
 */
package app.cache;

import android.os.Bundle;
import app.startup.CacheCallbackStub;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceCallback extends CacheCallbackStub {
    public final CacheServiceConnection owner;

    public ServiceCallback(CacheServiceConnection cacheServiceConnection) {
        super();
        this.owner = cacheServiceConnection;
    }

    @Override
    public final void onProgress(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "text");
        CacheServiceConnection.dispatch(this.owner, new ShowMessageCallback(i, str, str2));
    }

    @Override
    public final void onError(Bundle bundle) {
        // A null bundle is ignored, and no action is posted.
        if (bundle != null) {
            // The throwable is null when the bundle lacks the key, and the fatal flag defaults to
            // false.
            Throwable th = (Throwable) bundle.getSerializable("THROWABLE_KEY");
            boolean z = bundle.getBoolean("IS_FATAL_KEY", false);
            CacheServiceConnection.dispatch(this.owner, new ShowErrorCallback(z, th));
        }
    }

    @Override
    public final void onMessage(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "text");
        CacheServiceConnection.dispatch(this.owner, new ShowStatusCallback(i, str, str2));
    }

    @Override
    public final void onStarted() {
        CacheServiceConnection.dispatch(this.owner, NotifyCallback.INSTANCE);
    }

    @Override
    public final void onFinished() {
        CacheServiceConnection.dispatch(this.owner, StartDownloadCallback.INSTANCE);
    }

    @Override
    public final void onCancelled() {
        CacheServiceConnection.dispatch(this.owner, ResetScreenCallback.INSTANCE);
    }
}
