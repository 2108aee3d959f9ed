package app.focus;

import app.parts.Part;
import app.room.RoomObj;
import app.selection.VisibilitySelector;

/**
 * What the focus stands on: the current selection (null without one) and the part of it being
 * manipulated (null without one).
 */
public final class FocusState {
    public Selection selection;
    public Part focusedPart;

    /** The top room of the current selection; the selection must be set. */
    public RoomObj selectedRoot() {
        return selection.root.getRootParent();
    }

    /**
     * Follows a new selector of the selection manager: the previous selection ends and the focused
     * part is dropped; a null selector leaves no selection.
     */
    public void select(final VisibilitySelector selector) {
        if (selection != null) {
            selection.end();
        }
        focusedPart = null;
        selection = selector == null ? null : new Selection(selector.model, selector.shouldUseRootSelection());
    }
}
