/*
 * Enumerates two search data kinds, DATA and SEARCH_COUNT.
 */
package app.home;

public enum SearchDataType {
    DATA,
    SEARCH_COUNT
}
