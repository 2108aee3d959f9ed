package app.modelutil;

import app.model.EditableItem;
import math.transform.MatrixValue;

/**
 * The model side of editable items: their model matrix and what their ids say of them. As for the
 * dimensions (DimensionComponent.hasDimensions), a word in an item's id marks it: "fixed" for an
 * item that stays where the model puts it, "hidden" for one that is not drawn.
 */
public final class ModelUtils {
    private ModelUtils() {
    }

    /** The model matrix of item. */
    public static MatrixValue modelOf(final EditableItem item) {
        return item.getModel();
    }

    /** An item can be placed when it draws something and is not fixed. */
    public static boolean isPlaceable(final EditableItem item) {
        return item.getController() != null && isMovable(item);
    }

    public static boolean isFixed(final EditableItem item) {
        return item.id().contains("fixed");
    }

    public static boolean isMovable(final EditableItem item) {
        return !isFixed(item);
    }

    public static boolean isHidden(final EditableItem item) {
        return item.id().contains("hidden");
    }

    public static boolean isOpen(final ModelNode node) {
        return node.isOpen();
    }
}
