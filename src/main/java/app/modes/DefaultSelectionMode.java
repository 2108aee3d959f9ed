package app.modes;

import app.room.RoomObj;
import app.selection.SelectionGroup;
import app.selection.VisibilitySelector;
import app.selection2.SelectionListener;

/**
 * The default way a selection shows: the selected room's models are highlighted in group 1 while
 * it is selected; root selection highlights the whole root.
 */
public final class DefaultSelectionMode implements SelectionListener {
    public final int kind;

    public DefaultSelectionMode(final int kind) {
        this.kind = kind;
    }

    @Override
    public void beginSelection(final VisibilitySelector context) {
        updateSelection(context);
    }

    @Override
    public void updateSelection(final VisibilitySelector context) {
        final RoomObj room = context.model;
        final RoomObj root = room.getRootParent();
        root.deselect(SelectionGroup.SELECTION_GROUP_1);
        if (context.shouldUseRootSelection()) {
            root.select(SelectionGroup.SELECTION_GROUP_1);
        } else {
            room.selectModels(SelectionGroup.SELECTION_GROUP_1);
        }
    }

    @Override
    public void endSelection(final VisibilitySelector context) {
        context.model.getRootParent().deselect(SelectionGroup.SELECTION_GROUP_1);
    }
}
