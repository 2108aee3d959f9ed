package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import android.os.Handler;
import android.os.Looper;

import app.dorraren.ControllerOperation;

/**
 * Run on the render thread once the 3D view left the focus on a configuration instance: kind 6
 * when the configuration toolbox closed, 7 when the points of information closed. The
 * configurator's screens are redrawn, on the main thread, without the focused instance.
 */
public final class InstanceResetAction implements Runnable {
    public final int kind;

    public InstanceResetAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> ControllerOperation.getInstance().refresh());
    }
}
