/*
 * Passes a holder's list's first completely visible item position to a callback, for use as a
 * deferred view action.
 */
package app.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import showcase.BaseChooserHolder

internal class FirstVisibleItemAction (
    val recyclerViewProvider: (BaseChooserHolder) -> RecyclerView,
    val callback: (Int) -> Unit
) : (BaseChooserHolder) -> Unit {
    override fun invoke(holder: BaseChooserHolder) {
        val layoutManager = recyclerViewProvider(holder).layoutManager as LinearLayoutManager
        // Gives RecyclerView.NO_POSITION (-1) when no item is fully visible.
        callback(layoutManager.findFirstCompletelyVisibleItemPosition())
    }
}
