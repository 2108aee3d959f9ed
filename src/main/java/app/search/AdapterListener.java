/*
 * Four callbacks for a list display: dismiss it, refresh it, show its empty state, or show a given
 * list of models.
 */
package app.search;

import java.util.List;

public interface AdapterListener {
    void dismiss();

    void refresh();

    void showEmpty();

    void showItems(List models);
}
