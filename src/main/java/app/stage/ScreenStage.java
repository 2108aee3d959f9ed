package app.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * The scene2d stage of a 2D screen: the screen acts and draws it each frame, and lays it out again
 * after its viewport changed size.
 */
public class ScreenStage extends Stage {

    /**
     * Lays the stage's widgets out again for the viewport's current size: every top-level widget
     * is invalidated, so the next draw sizes (fill-parent widgets) and lays out its whole tree anew.
     */
    public void relayout() {
        for (Actor actor : getRoot().getChildren()) {
            if (actor instanceof Layout) {
                ((Layout) actor).invalidateHierarchy();
            }
        }
    }
}
