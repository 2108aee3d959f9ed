/*
 * Gallery screen built on StageScene(1). It forwards frame updates, drawing and resizing to the
 * scene's ScreenStage view. Creating the screen sets the DisplayState stageActive flag, and
 * dispose clears it, so that flag follows the lifetime of this screen.
 */
package app.screens;

import android.support.v4.media.session.g;

import app.display.DisplayState;
import app.geometry.Size;
import platform.Platform;
import app.render.RenderQueue;
import app.scenes.StageScene;
import app.screens.core.BaseScreen;
import app.stage.ScreenStage;

import com.badlogic.gdx.Gdx;

public final class GalleryScreen extends BaseScreen {
    /**
     * Registers FactoryDispatcher(2), whose transform builds a GalleryScreen. Platform.register
     * supplies the id that getTypeId returns.
     */
    public static final int typeId = Platform.register(new FactoryDispatcher(2));
    public final g renderQueue;
    public final StageScene scene;

    // BaseScreen implementation.
    @Override
    public void dispose() {
        // Scene cleanup runs before the shared flag is cleared and before BaseScreen's dispose.
        scene.dispose();
        DisplayState.getInstance().stageActive = false;
        super.dispose();
    }

    @Override
    public void render() {
        ((ScreenStage) scene.view).draw();
    }

    @Override
    public void update() {
        ((ScreenStage) scene.view).act(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(Size size) {
        // The view is cast to ScreenStage. A view of another type throws ClassCastException.
        final ScreenStage stage = (ScreenStage) scene.view;
        // The width and height are truncated to int, and the camera is recentered because of the
        // true argument.
        stage.getViewport().update((int) size.width, (int) size.height, true);
        stage.relayout();
    }

    // Screen implementation.
    @Override
    public boolean isTransparent() { return false; }
    @Override
    public RenderQueue getRenderQueue() { return renderQueue; }

    @Override
    public int getTypeId() { return typeId; }

    // Life cycle.
    public GalleryScreen() {
        renderQueue = new g(12, 0);
        scene = new StageScene(1);
        // The flag set here stays on until dispose clears it.
        DisplayState.getInstance().stageActive = true;
    }
}
