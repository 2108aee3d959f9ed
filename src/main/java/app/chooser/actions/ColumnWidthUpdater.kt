/*
 * Stores one column's pixel width in the adapter's placeholderResId and has every item rebound.
 */
package app.chooser.actions

import android.view.ViewGroup
import app.chooser.view.ChooserView
import app.ralriria.DorraRenFragment

class ColumnWidthUpdater(
        private val view: ChooserView,
        private val margin: Int,
        private val columns: Int,
        private val adapter: DorraRenFragment
) : () -> Unit {
    override fun invoke() {
        val maxWidth = (view.dataRecycler.width - view.dataRecycler.paddingLeft - view.dataRecycler.paddingRight)
                .let {
                    (view.dataRecycler.layoutParams as ViewGroup.MarginLayoutParams).run {
                        it - leftMargin - rightMargin
                    }
                }
        // Width inside padding and margins, minus columns+1 gaps, split evenly: 1000 px, margin 10
        // and 3 columns give (1000-40)/3 = 320 by integer division.
        adapter.placeholderResId = (maxWidth - (columns + 1) * margin) / columns
        adapter.notifyAllItemsChanged()
    }
}
