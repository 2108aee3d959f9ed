package navigation

import ui.chooser.search.SearchPanelHolder

/**
 * Writes the search button's label of a chooser navigation (for example "Search (12)").
 */
class SetTitleAction(private val title: String) : (SearchPanelHolder) -> Unit {
    override fun invoke(holder: SearchPanelHolder) {
        holder.applyButton.text = title
    }
}
