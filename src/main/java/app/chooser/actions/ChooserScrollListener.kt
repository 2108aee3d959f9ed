package app.chooser.actions

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base

/**
 * Shows or hides the scroll arrow of [items] each time its list scrolls.
 */
class ChooserScrollListener(private val items: ChooserItems_Base) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        ChooserItems_Base.reloadItems(items)
    }
}
