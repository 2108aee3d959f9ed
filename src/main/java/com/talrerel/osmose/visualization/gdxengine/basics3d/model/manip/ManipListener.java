package com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip;

import static app.bootstrap.AppController.ServiceLocator;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

/**
 * Told by a camera command (ManipAction) the pose the 3D view's camera now stands at, on the
 * render thread: the configurator's screens are redrawn from the moved camera, on the
 * configurator's controller. kind tells the operation that moved the camera (2: a capture's camera
 * put back as the photo gave it).
 */
public final class ManipListener implements Consumer<Object> {
    public final int kind;

    public ManipListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final Object pose) {
        ServiceLocator.getRouter().controllerOp(controller -> {
            controller.refresh();
            return Unit.INSTANCE;
        });
    }
}
