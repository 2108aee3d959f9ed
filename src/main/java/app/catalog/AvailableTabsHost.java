/*
 * Turns a request to show one catalog tab and hide another into a ControllerUpdateAction and
 * dispatches it through the view, which must be a MultiCatalogFragment.
 */
package app.catalog;

import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment;

import app.catalog.ui.ControllerUpdateAction;
import app.catalog.ui.MultiCatalogAction;

public abstract class AvailableTabsHost {
    public static void setAvailableTabs(
        CatalogView view,
        CatalogTab show,
        CatalogTab hide,
        int $mask,
        Object $handler
    ) {
        // Any non-null handler is rejected with UnsupportedOperationException before the mask is
        // read.
        if ($handler != null)
            throw new UnsupportedOperationException(
                "Super calls with default arguments not supported " +
                    "in this target, function: " +
                    "availableTabsChange"
            );
        // Each set mask bit nulls one argument: bit 0 clears show and bit 1 clears hide, so a mask
        // of 3 sends both as null.
        if (($mask & 0b1) != 0) {
            show = null;
        }
        if (($mask & 0b10) != 0) {
            hide = null;
        }
        MultiCatalogFragment fragment = ( MultiCatalogFragment ) view;
        ControllerUpdateAction update = new ControllerUpdateAction( show, hide );
        fragment.dispatch( new MultiCatalogAction( fragment, update ) );
    }
}
