/*
 * Adds a button for one item count to a lazily created grid and caches it by count, so the
 * selection updater can find it later.
 */
package app.catalog.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.gridlayout.widget.GridLayout
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountFragment
import com.talrerel.osmose.android.seguin.R

internal class ParametricItemCountButtonAdder(
    val inflater: LayoutInflater,
    val count: Int,
    val fragment: CatalogParametricItemCountFragment,
) : (LazyCacheViewHolder) -> Unit {
    
    override fun invoke(holder: LazyCacheViewHolder) {
        // The grid is passed as parent but attachToRoot is false, so the cell gets layout params
        // from its XML and the view is added below with grid params.
        val buttonCell =
            inflater.inflate(R.layout.item_parametric_itemcount_button, holder.lazyDelegate.value, false)
        val button = buttonCell.findViewById<Button>(R.id.item_parametric_itemcount_button)
        button.text = count.toString()
        button.setOnClickListener(CatalogClickListener2(fragment, count, 0))
        // UNDEFINED row and column specs let GridLayout put each new button in the next free cell,
        // so buttons appear in the order this runs.
        val layoutParams = GridLayout.LayoutParams(buttonCell.layoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            columnSpec = GridLayout.spec(GridLayout.UNDEFINED)
            rowSpec = GridLayout.spec(GridLayout.UNDEFINED)
            setGravity(Gravity.NO_GRAVITY)
        }
        holder.lazyDelegate.value.addView(buttonCell, layoutParams)
        // Keyed by count: a repeated count replaces the cached button, and only the newest one is
        // changed by later updates.
        holder.cache[count] = button
    }
}
