package app.scenes;

import com.badlogic.gdx.utils.Disposable;

import app.stage.ScreenStage;

/**
 * The 2D scene of a stage screen: the scene2d stage (its view) that the screen acts, draws and
 * lays out. kind tells which screen it is for: 0 the catalogue, 1 the gallery.
 */
public class StageScene implements Disposable {
    public final int kind;
    public final ScreenStage view;

    public StageScene(final int kind) {
        this.kind = kind;
        this.view = new ScreenStage();
    }

    /** Releases the stage and its batch. */
    @Override
    public void dispose() {
        view.dispose();
    }
}
