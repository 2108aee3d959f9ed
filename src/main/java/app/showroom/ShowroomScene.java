package app.showroom;

import com.badlogic.gdx.utils.Disposable;

import app.observable.BehaviorSubject;
import app.stage.ScreenStage;

/**
 * The 2D scene of the showroom screen: its stage (the view), and an overlay stage drawn on top of
 * it. Active from its creation until the screen is disposed.
 */
public class ShowroomScene implements Disposable {
    public final ScreenStage view;
    public final ScreenStage overlay;
    public boolean active = true;
    /** The states of the showroom's editor, the last one kept for new observers. */
    public final BehaviorSubject editorStates = new BehaviorSubject();

    public ShowroomScene() {
        this.view = new ScreenStage();
        this.overlay = new ScreenStage();
    }

    /** Draws the overlay stage, after the view. */
    public void drawOverlay() {
        overlay.getViewport().apply();
        overlay.draw();
    }

    @Override
    public void dispose() {
        view.dispose();
        overlay.dispose();
        editorStates.dispose();
    }
}
