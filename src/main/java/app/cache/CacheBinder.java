/*
 * Exposes a CacheService through a remote-callable stub: each method forwards to a static accessor
 * on the wrapped service, and download modes cross the binding as the name string of their enum
 * constant. One RemoteCacheService callback is held at a time, and a new registration replaces the
 * previous one. canStartDownload checks the service's current endpoint first and only falls back
 * to the status stored in the database when there is none.
 */
package app.cache;

import app.api.CacheStatus;
import app.startup.CacheServiceStub;
import app.startup.RemoteCacheService;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.services.CacheService;
import com.talrerel.osmose.core.model.enums.api.APIEndpoint;
import kotlin.jvm.internal.Intrinsics;
import storage.StorageAccessors;

public final class CacheBinder extends CacheServiceStub {
    /**
     * The service whose state every call reads or changes; set once in the constructor.
     */
    public final CacheService service;

    public CacheBinder(CacheService cacheService) {
        super();
        this.service = cacheService;
    }

    @Override
    public final void startDownload(String str) {
        Intrinsics.checkNotNullParameter(str, "downloadMode");
        // Pending callbacks on the service are cleared before the new download is dispatched, so
        // the two always happen in this order.
        CacheService.clearPendingCallbacks(this.service);
        CacheService cacheService = this.service;
        // valueOf throws IllegalArgumentException when the string is not the exact name of a
        // SplashscreenDownloadMode constant; the pending callbacks have already been cleared by
        // then, but nothing is dispatched.
        SplashScreenActivity.SplashscreenDownloadMode valueOf = SplashScreenActivity.SplashscreenDownloadMode.valueOf(str);
        CacheService.dispatchStartDownload(cacheService, valueOf);
    }

    @Override
    public final boolean canStartDownload(String str) {
        Intrinsics.checkNotNullParameter(str, "downloadMode");
        APIEndpoint endpoint = CacheService.getCurrentEndpoint(this.service);
        // Any non-null current endpoint allows a download without looking at storage.
        if (endpoint != null) {
            return true;
        }
        // A download is possible when files are missing or a post-process is pending
        CacheStatus status = StorageAccessors.getDatabase()
                .getStatus(SplashScreenActivity.SplashscreenDownloadMode.valueOf(str).getDownloadMode(), false);
        // Every other status, including null, answers false.
        return status == CacheStatus.FILES_TO_DOWNLOAD || status == CacheStatus.NEEDS_POST_PROCESS;
    }

    @Override
    public final void unregisterCallback(RemoteCacheService remoteCacheService) {
        Intrinsics.checkNotNullParameter(remoteCacheService, "callback");
        // Only the callback currently registered is removed; unregistering a different or stale
        // callback leaves the current one in place.
        if (Intrinsics.areEqual(CacheService.getRemoteService(this.service), remoteCacheService)) {
            CacheService.setRemoteService(this.service, null);
        }
    }

    @Override
    public final void registerCallback(RemoteCacheService remoteCacheService) {
        Intrinsics.checkNotNullParameter(remoteCacheService, "callback");
        // Overwrites any previously registered callback without notifying it.
        CacheService.setRemoteService(this.service, remoteCacheService);
    }

    @Override
    public final void setDownloading(boolean z) {
        CacheService.dispatchCleanUp(this.service, z);
    }

    @Override
    public final boolean isRunning() {
        return CacheService.isLogoutInProgress(this.service);
    }

    @Override
    public final boolean isRefreshing() {
        return CacheService.isProgressVisible(this.service);
    }

    @Override
    public final String getDownloadModeName() {
        SplashScreenActivity.SplashscreenDownloadMode downloadMode = CacheService.getDownloadMode(this.service);
        // With no download mode set, callers get an empty string rather than null.
        if (downloadMode == null) {
            return "";
        }
        String name = downloadMode.name();
        if (name == null) {
            return "";
        }
        return name;
    }

    @Override
    public final String getLastError() {
        return CacheService.getStatusText(this.service);
    }

    @Override
    public final void setFullDownload(boolean z) {
        CacheService.startLogout(this.service, z);
    }

    @Override
    public final String getStatusText() {
        return CacheService.getProgressText(this.service);
    }

    @Override
    public final int getProgress() {
        return CacheService.getProgressPercent(this.service);
    }

    @Override
    public final boolean hasPendingPost() {
        return CacheService.isSynchronizingState(this.service);
    }

    @Override
    public final int getStatus() {
        return CacheService.getProgress(this.service);
    }

    @Override
    public final boolean isOffline() {
        return CacheService.isRetryAvailable(this.service);
    }
}
