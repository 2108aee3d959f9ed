/*
 * Identifies the controller behind a screen; several Screen constants share one key.
 */
package app.search;

public enum ControllerKey {
    ALBUM,
    BARCODES,
    BOOKMARKS,
    CART,
    CATALOG,
    CHOOSER_ACCESSORIES,
    CHOOSER_SHADES,
    CHOOSER_TARGETS,
    CHOOSER_THEMES,
    DATASHEET,
    MULTI_CATALOG,
    RECAP,
    HOME,
    PROJECTS,
    SENDER,
    SETTINGS,
    VISUALIZATION,
}
