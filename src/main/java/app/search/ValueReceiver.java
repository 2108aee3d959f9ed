/*
 * Takes a value bound with an animation direction, reports whether changes are pending, and
 * commits them.
 */
package app.search;

import app.ui.AnimationDirection;

public interface ValueReceiver {
    boolean hasPendingChanges();
    void bind(Object value, AnimationDirection bindingTarget);
    void commit();
}
