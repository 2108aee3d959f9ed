/*
 * Looks up the search grid layout in the form, freshly on every call.
 */
package app.search

import androidx.gridlayout.widget.GridLayout
import com.talrerel.osmose.android.seguin.R

class GridGetter(
    private val panel: SearchFormView,
) : () -> GridLayout {

    override fun invoke(): GridLayout =
        panel.findViewById<GridLayout>(R.id.string_search_grid)
}
