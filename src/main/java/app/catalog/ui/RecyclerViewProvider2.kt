/*
 * Returns the recycler view it was built with for every holder, ignoring the argument.
 */
package app.catalog.ui

import androidx.recyclerview.widget.RecyclerView
import showcase.BaseChooserHolder

class RecyclerViewProvider2(
    private val recyclerView: RecyclerView
) : (BaseChooserHolder) -> RecyclerView {

    override fun invoke(value: BaseChooserHolder): RecyclerView {
        return recyclerView
    }
}
