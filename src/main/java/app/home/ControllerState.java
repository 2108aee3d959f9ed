/*
 * Holds a ParametricValues cache created with the object and the current CatalogFragmentState
 * item, initially null.
 */
package app.home;

import app.catalog.ParametricValues;

public final class ControllerState {
    public final ParametricValues cache = new ParametricValues();
    public CatalogFragmentState currentItem;

    static {
        new ControllerStateFactory(null);
    }
}
