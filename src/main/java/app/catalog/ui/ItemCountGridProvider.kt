/*
 * Finds the item-count grid by id in the holder. It returns null when absent and throws for
 * another view type.
 */
package app.catalog.ui

import androidx.gridlayout.widget.GridLayout
import com.talrerel.osmose.android.seguin.R

class ItemCountGridProvider(
    private val holder: LazyCacheViewHolder
) : () -> GridLayout? {

    override fun invoke(): GridLayout? {
        return holder.findView(R.id.fragment_parametric_itemcount_grid) as GridLayout?
    }
}
