/*
 * Marks screen controllers that belong to the catalog.
 */
package app.catalog;

import app.search.ScreenController;

public
interface CatalogScreen
  extends ScreenController
{}
