/*
 * Enum with the single constant CATALOG, whose ordinal is 0.
 */
package app.ui.screens;

public enum CatalogMode {
    CATALOG
}
