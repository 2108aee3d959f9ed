package app.screens.camera;

import app.screens.FactoryDispatcher;
import app.screens.core.CameraContextScreen;

import core.CameraContext;

import platform.Platform;

/**
 * The 3D view through the camera of the context while a capture is taken (FactoryDispatcher kind 4).
 */
public final class CameraCaptureScreen extends CameraContextScreen {
    /** Registration runs when the class loads; typeId is what Platform.register returns for kind 4. */
    public static final int typeId = Platform.register(new FactoryDispatcher(4));

    public CameraCaptureScreen(CameraContext context) {
        super(context);
    }

    @Override
    public int getTypeId() { return typeId; }
}
