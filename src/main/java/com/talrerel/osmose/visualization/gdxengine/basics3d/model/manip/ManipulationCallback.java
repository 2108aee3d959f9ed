package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The end of an engine operation started from the UI: an error is logged with its stack, any
 * other result is logged as done. kind tells the operation in the log.
 */
public final class ManipulationCallback implements Consumer {
    private static final String TAG = "ManipulationCallback";
    public final int kind;

    public ManipulationCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final Object result) {
        if (result instanceof Throwable) {
            Log.e(TAG, "Operation " + kind + " failed", (Throwable) result);
        } else {
            Log.d(TAG, "Operation " + kind + " done: " + result);
        }
    }
}
