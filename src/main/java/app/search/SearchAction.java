/*
 * Enumerates the search screen actions: back, delete, search and sort.
 */
package app.search;

public enum SearchAction {
  BACK,
  DELETE,
  SEARCH,
  SORT,
}
