package app.chooser.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Public object that returns the chooser view's data recycler.
 */
object ScrollPositionRecycler : (ChooserView) -> RecyclerView {

    override fun invoke(chooserView: ChooserView) = chooserView.dataRecycler

}
