package app.screens.scene;

import app.screens.FactoryDispatcher;
import app.screens.core.CameraContextScreen;

import core.CameraContext;

import platform.Platform;

/**
 * The 3D view of the scene being edited, through the camera of the context (FactoryDispatcher kind 7).
 */
public final class SceneEditorScreen extends CameraContextScreen {
    /** Registration runs when the class loads; typeId is what Platform.register returns for kind 7. */
    public static final int typeId = Platform.register(new FactoryDispatcher(7));

    public SceneEditorScreen(CameraContext context) {
        super(context);
    }

    @Override
    public int getTypeId() { return typeId; }
}
