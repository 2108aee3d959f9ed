/*
 * Kinds of content a binding shows; BindingState resets to INVISIBLE.
 */
package app.search;

public enum BindingType {
    BOUND_CATEGORY,
    CATALOGS,
    INVISIBLE,
    MAIN_CATEGORIES,
    SLIDES,
    SPRINGBOARD;
}
