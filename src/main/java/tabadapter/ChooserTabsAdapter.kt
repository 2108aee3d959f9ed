package tabadapter

import android.view.View
import app.configurator.chooser.ChooserItem
import app.list.BaseItemAdapter
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import listitems.ListItem
import selectionlist.SelectionListener

/**
 * The tab bar of the part chooser: a tap on a tab is handled by the [container], then the
 * [listener] shows which tabs are selected.
 */
class ChooserTabsAdapter(
    private val container: Chooser_Container,
    private val listener: SelectionListener,
) : BaseItemAdapter(container) {

    /** The rows of the tab bar. */
    fun items(): List<ListItem<*>> = items

    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = getItem(position) ?: return false
        container.onTabClicked(item.content() as ChooserItem)
        listener.onSelectionChanged()
        return false
    }
}
