/*
 * Runnable that cleans up the service's download state, updates the stored settings, then waits
 * until at least 700 ms have passed since startTime before clearing the service's
 * logout-in-progress flag.
 */
package app.cache;

import app.prefs.AppSettingsStore;
import com.talrerel.osmose.android.services.CacheService;

public final class CacheStartTask implements Runnable {
    public final boolean forceRefresh;
    public final CacheService service;
    /**
     * Milliseconds on the System.currentTimeMillis clock, compared against it in run.
     */
    public final long startTime;

    public CacheStartTask(CacheService cacheService, boolean z, long j) {
        this.service = cacheService;
        this.forceRefresh = z;
        this.startTime = j;
    }

    @Override
    public final void run() {
        CacheService.dispatchCleanUp(this.service, true);
        AppSettingsStore.INSTANCE.updateSettings(this.forceRefresh, true);
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        // Keep the state for at least 700 ms before clearing it
        if (currentTimeMillis < 700) {
            try {
                // Example: started 250 ms ago, so it sleeps 450 ms; at 700 ms or more there is no
                // sleep. This blocks the running thread, and an interrupt cuts the wait short so
                // the flag is cleared at once.
                Thread.sleep(700 - currentTimeMillis);
            } catch (InterruptedException unused) {
            }
        }
        CacheService.setLogoutInProgress(this.service, false);
    }
}
