package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The end of a mode switch of the 3D view started from the UI: an error is logged with its stack,
 * the new state is logged as applied. kind tells the switch in the log.
 */
public final class ManipulatorAction implements Consumer {
    private static final String TAG = "ManipulatorAction";
    public final int kind;

    public ManipulatorAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final Object result) {
        if (result instanceof Throwable) {
            Log.e(TAG, "Switch " + kind + " failed", (Throwable) result);
        } else {
            Log.d(TAG, "Switch " + kind + " applied: " + result);
        }
    }
}
