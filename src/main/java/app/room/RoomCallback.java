package app.room;

import app.selection.SelectionManager;
import app.visibility.VisibilityComponent;
import app.visibility.VisibilityEvent;

/**
 * Hands a change of the points of interest's visibility to the selection manager.
 */
public final class RoomCallback implements VisibilityComponent.Listener {
    public final int kind;
    public final Object target;

    public RoomCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onVisibilityChanged(final VisibilityEvent event) {
        SelectionManager.onVisibilityChanged((SelectionManager) target, event);
    }
}
