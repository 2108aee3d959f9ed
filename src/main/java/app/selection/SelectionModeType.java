/*
 * Lists the selection modes, each holding the listener that ends a selection;
 * SelectionManager.select uses the default mode's listener.
 */
package app.selection;

import app.modes.DefaultSelectionMode;
import app.selection2.SelectionHandler;
import app.selection2.SelectionListener;

public enum SelectionModeType {
    DEFAULT_MODE(new DefaultSelectionMode(23)),
    ADVANCED_MODULAR_MODE(new SelectionHandler());

    public final SelectionListener selectionMode;

    SelectionModeType(SelectionListener selectionMode) {
        this.selectionMode = selectionMode;
    }
}
