/*
 * Names the three tabs a catalog view can show or hide.
 */
package app.catalog;

public enum CatalogTab {
  CATALOG, BOOKMARKS, COLLECTION;
}
