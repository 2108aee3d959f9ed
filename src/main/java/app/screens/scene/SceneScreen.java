package app.screens.scene;

import app.screens.FactoryDispatcher;
import app.screens.core.CameraContextScreen;

import core.CameraContext;

import platform.Platform;

import render.RenderHub;

/**
 * The 3D view of the scene. Built without input for kind 6, it takes the camera context that the
 * RenderHub runs commands with; SceneScreenFactory builds it for kind 5 with the given context.
 */
public final class SceneScreen extends CameraContextScreen {
    /** Registration runs when the class loads; typeId is what Platform.register returns for kind 6. */
    public static final int typeId = Platform.register(new FactoryDispatcher(6));
    /** The type id the screen was built for: typeId, or SceneScreenFactory.typeId. */
    public final int screenTypeId;

    public SceneScreen() {
        this(RenderHub.instance.context, typeId);
    }

    SceneScreen(CameraContext context, int screenTypeId) {
        super(context);
        this.screenTypeId = screenTypeId;
    }

    @Override
    public int getTypeId() { return screenTypeId; }
}
