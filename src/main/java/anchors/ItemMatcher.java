package anchors;

import app.model.EditableItem;
import app.model.SubNode;

/** Finds the anchor node an editable item is attached to. */
public final class ItemMatcher {
    private ItemMatcher() {
    }

    public static boolean matchesAnchor(EditableItem item, SubNode anchor) {
        return item.getParent() == anchor;
    }
}
