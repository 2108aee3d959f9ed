/*
 * Lists the navigation actions a catalog screen can offer.
 */
package app.catalog;

public enum CatalogNavAction
{
	BACK, SEARCH, SEE_ALL
}
