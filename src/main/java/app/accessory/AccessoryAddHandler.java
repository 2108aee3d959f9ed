/*
 * Chooses the display mode for a handle in add-accessory mode and passes it, with the selection
 * manager, to the inherited dispatch.
 */
package app.accessory;

import app.action.ObjectAction;
import app.scene2.FocusController;
import poi.AccessoryMode;
import poi.ObjectHandle;
import app.picking.DisplayMode;
import app.selection.SelectionManager;

public final class AccessoryAddHandler extends ObjectAction {

    public final AccessoryManager owner;

    public AccessoryAddHandler(AccessoryManager owner, final FocusController focus) {
        super(focus);
        this.owner = owner;
    }

    @Override
    public final void execute(final ObjectHandle handle, SelectionManager manager) {
        DisplayMode mode = DisplayMode.ADD;
        // Shading takes precedence, so a shaded CONFIG handle gets SHADE. Only unshaded CONFIG
        // handles get REPLACE, and every other case stays ADD.
        if (handle.state.shaded) {
            mode = DisplayMode.SHADE;
        } else if (handle.mode == AccessoryMode.CONFIG) {
            mode = DisplayMode.REPLACE;
        }

        dispatch(handle, manager, mode);
    }
}
