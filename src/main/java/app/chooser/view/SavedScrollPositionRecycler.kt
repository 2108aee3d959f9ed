/*
 * Returns the chooser view's data recycler and holds no state of its own.
 */
package app.chooser.view

import androidx.recyclerview.widget.RecyclerView

internal object SavedScrollPositionRecycler : (ChooserView) -> RecyclerView {

    override fun invoke(chooserView: ChooserView) = chooserView.dataRecycler

}
