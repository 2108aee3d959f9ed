/*
 * Names the catalog sections; CATEGORIES is the only one.
 */
package app.catalog.ui;

public enum CatalogSection {
    CATEGORIES
}
