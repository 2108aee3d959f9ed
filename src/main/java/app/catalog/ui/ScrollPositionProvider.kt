/*
 * Returns the recycler view it was built with and ignores its argument.
 */
package app.catalog.ui

import androidx.recyclerview.widget.RecyclerView

class ScrollPositionProvider(
    private val recyclerView: RecyclerView,
) : (Any) -> RecyclerView {
    override fun invoke(applySavedScrollPosition: Any): RecyclerView {
        return recyclerView
    }
}
