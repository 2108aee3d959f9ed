package app.screens.camera;

import app.screens.FactoryDispatcher;
import app.screens.core.CameraContextScreen;

import core.CameraContext;

import platform.Platform;

/**
 * The 3D view through the camera of the context (FactoryDispatcher kind 3).
 */
public final class CameraScreen extends CameraContextScreen {
    /** Registration runs when the class loads; typeId is what Platform.register returns for kind 3. */
    public static final int typeId = Platform.register(new FactoryDispatcher(3));

    public CameraScreen(CameraContext context) {
        super(context);
    }

    @Override
    public int getTypeId() { return typeId; }
}
