package app.items;

import app.material.MaterialController;
import app.model.Binding;
import app.model.EditableItem;
import app.model.SubNode;

/** The tests and lookups the selection code runs on editable items. */
public final class ItemTools {
    private ItemTools() {
    }

    /** The arrangement item belongs to; null while it is not attached to one. */
    public static SubNode itemOf(final EditableItem item) {
        return item.getParent();
    }

    /** An item can be picked when it draws something (it has a controller). */
    public static boolean isSelectable(final EditableItem item) {
        return item.getController() != null;
    }

    /** A binding is bound to the model once it holds a value. */
    public static boolean isBoundToModel(final Binding binding) {
        return binding.getValue() != null;
    }

    /** An item can be edited when a material drives it (its shade can be changed). */
    public static boolean isEditable(final EditableItem item) {
        return item.getController() instanceof MaterialController;
    }

    /** An item is available once it is attached to an arrangement. */
    public static boolean isAvailable(final EditableItem item) {
        return item.getParent() != null;
    }
}
