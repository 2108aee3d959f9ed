package events;

import com.badlogic.gdx.Gdx;

import app.editor.TransformationEvents;
import furniture.FurnitureTransformResult;

/**
 * The events that the 3D view's tools send out: the furnitures they moved (to the configurator,
 * which saves the new poses) and the requests for a new frame.
 */
public final class EventBus {
    /** The furnitures moved in the 3D view. */
    public static final Transforms transforms = new Transforms();
    /** New frames asked for by the tools (the view renders only on request). */
    public static final Redraw redraw = new Redraw();

    private EventBus() {
    }

    /** Where the moves of the furnitures go: the configurator's transformation events. */
    public static final class Transforms {
        Transforms() {
        }

        public void emit(final FurnitureTransformResult result) {
            TransformationEvents.emit(result);
        }
    }

    /** Asks the 3D view for a new frame, once it runs. */
    public static final class Redraw {
        Redraw() {
        }

        public void request() {
            if (Gdx.graphics != null) {
                Gdx.graphics.requestRendering();
            }
        }
    }
}
