package app.search;

import app.ui.BindingTarget;

/**
 * Receives bound values; hasPendingChanges and commit are separate calls.
 */
public interface ValueReceiver {
    boolean hasPendingChanges();
    void bind(Object value, BindingTarget bindingTarget);
    void commit();
}
