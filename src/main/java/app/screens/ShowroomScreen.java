/*
 * Showroom screen built on a ShowroomScene. Each frame it advances the scene's ScreenStage view,
 * then draws that view followed by the scene's overlay. The constructor sets DisplayState's
 * stageActive flag, and dispose clears it, together with the scene's active field.
 */
package app.screens;

import android.support.v4.media.session.g;

import app.display.DisplayState;
import app.geometry.Size;
import platform.Platform;
import app.render.RenderQueue;
import app.screens.core.BaseScreen;
import app.showroom.ShowroomScene;
import app.stage.ScreenStage;

import com.badlogic.gdx.Gdx;

public final class ShowroomScreen extends BaseScreen {
    /**
     * Registers FactoryDispatcher(0), whose transform builds a ShowroomScreen. The result of
     * Platform.register is this screen's type id.
     */
    public static final int typeId = Platform.register(new FactoryDispatcher(0));
    public final g renderQueue;
    public final ShowroomScene scene;

    @Override
    public void dispose() {
        // Disposes the scene, then marks it inactive, then clears the shared stage flag, and calls
        // BaseScreen's cleanup last.
        scene.dispose();
        scene.active = false;
        DisplayState.getInstance().stageActive = false;
        super.dispose();
    }

    @Override
    public void render() {
        // The overlay is drawn after the stage, so it appears on top of the stage's content.
        final ScreenStage stage = (ScreenStage) scene.view;
        stage.draw();
        scene.drawOverlay();
    }

    @Override
    public void update() {
        ((ScreenStage) scene.view).act(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(Size size) {
        final ScreenStage stage = (ScreenStage) scene.view;
        // With true, libGDX recenters the camera. The size values are truncated to int before the
        // update.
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
    public ShowroomScreen() {
        renderQueue = new g(12, 0);
        scene = new ShowroomScene();
        // Stays true until dispose sets it back to false.
        DisplayState.getInstance().stageActive = true;
    }
}
