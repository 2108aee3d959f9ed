package app.accessory;

import app.action.ObjectAction;
import app.scene2.FocusController;
import poi.ObjectHandle;
import app.selection.SelectionManager;

/**
 * Free accessory mode handler, doing nothing.
 * Because we need this action to be not null, we do nothing.
 */
public final class FreeAccessoryHandler extends ObjectAction {

    public FreeAccessoryHandler(final FocusController focus) {
        super(focus);
    }

    /**
     * Intentionally empty. Keeps toolsByAction.get(FREE) non-null, so selectAction(FREE) runs
     * without a null check.
     */
    @Override
    public final void execute(final ObjectHandle handle, SelectionManager manager) {

    }
}
