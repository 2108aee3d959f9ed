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

    /** The last matrix an edition produced while the scene could not take it (see post). */
    public static float[] pendingMatrix;

    /** Tells the listeners of the scene hub that its root changed, and asks for a new frame. */
    public static void publish(final core.EventHub hub) {
        core.EventHub.updated.dispatch(hub.root());
        redraw.request();
    }

    /** Keeps an edition's matrix values while the scene hub is inactive or locked. */
    public static void post(final float[] values) {
        pendingMatrix = values.clone();
    }

    /** Whether the room's world bounds lie within the given bounds. */
    public static boolean includesRoom(final app.bounds.BoundsAccumulator bounds, final app.room.RoomObj room) {
        final app.bounds.BoundsAccumulator roomBounds = app.room.RoomObj.worldBoundsOf(room);
        final app.math.Point3D min = bounds.getMin();
        final app.math.Point3D max = bounds.getMax();
        final app.math.Point3D roomMin = roomBounds.getMin();
        final app.math.Point3D roomMax = roomBounds.getMax();
        return roomMin.x >= min.x && roomMin.y >= min.y && roomMin.z >= min.z
            && roomMax.x <= max.x && roomMax.y <= max.y && roomMax.z <= max.z;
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
