package app.screens.scene;

import app.screens.FactoryDispatcher;

import core.CameraContext;

import platform.Platform;

/**
 * Builds the scene screen of kind 5: a SceneScreen on the given camera context, kept by the
 * platform under this kind's type id.
 */
public final class SceneScreenFactory {
    /** Registration runs when the class loads; typeId is what Platform.register returns for kind 5. */
    public static final int typeId = Platform.register(new FactoryDispatcher(5));

    private SceneScreenFactory() {
    }

    public static SceneScreen create(CameraContext context) {
        return new SceneScreen(context, typeId);
    }
}
