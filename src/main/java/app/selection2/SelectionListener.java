/*
 * Three-step selection contract of begin, update and end, each step receiving the selector
 * context.
 */
package app.selection2;

import app.selection.VisibilitySelector;

/**
 * Steps of the selection system.
 */
public interface SelectionListener {
    void beginSelection(VisibilitySelector context);
    void updateSelection(VisibilitySelector context);
    void endSelection(VisibilitySelector context);
}
