package androidx.profileinstaller;

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.services.CacheService;

/**
 * A step of the download service's countdown, chosen by its kind.
 * Kind 3: one more second of the automatic retry's countdown has passed (see
 * CacheService.scheduleRetry).
 */
public final class a_2 implements Runnable {
    public final CacheService service;
    public final SplashScreenActivity.SplashscreenDownloadMode mode;
    public final int step;
    public final int kind;

    public a_2(CacheService service, SplashScreenActivity.SplashscreenDownloadMode mode, int step, int kind) {
        this.service = service;
        this.mode = mode;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                service.scheduleRetry(mode, step + 1);
                break;
            default:
                throw new IllegalStateException("Unknown step kind " + kind);
        }
    }
}
