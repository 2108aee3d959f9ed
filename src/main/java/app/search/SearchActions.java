/*
 * Callbacks a search screen invokes for search, back and delete.
 */
package app.search;

public interface SearchActions {
    void onSearch();

    void onBack();

    void onDelete();
}
