package com.google.android.exoplayer2.audio;

import android.util.Log;

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.services.CacheService;

/**
 * A task of the app, chosen by its kind, on the values it was given.
 * Kind 7 (reason, download service, download mode): the automatic retry's countdown is over: the
 * download of the mode starts again (the reason of the retry is logged).
 */
public final class a_2 implements Runnable, io.reactivex.rxjava3.functions.Action {
    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;

    public a_2(int kind, Object b, Object c, Object d) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                Log.d("CacheService", (String) b);
                ((CacheService) c).startDownload((SplashScreenActivity.SplashscreenDownloadMode) d);
                break;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
