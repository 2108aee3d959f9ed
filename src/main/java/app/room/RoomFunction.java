package app.room;

import app.collection.Pair;
import app.functions.Predicate;
import app.scene.tree.NodeList;
import app.visualization2.DimensionDisplay;

/**
 * The tests the dimension display runs while it measures a room; kind picks which.
 */
public final class RoomFunction implements Predicate {
    public final int kind;

    public RoomFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(final Object input) {
        switch (kind) {
            case 28:
                // A measured entry whose box holds something, and so can be drawn.
                return !DimensionDisplay.isEmptyStatic((Pair) input);
            default:
                // A node that shows a model, and so has bounds.
                return DimensionDisplay.hasObjStatic((NodeList) input);
        }
    }
}
