package app.search

/**
 * A list view registered on a chooser controller: the controller hands it the items to show and
 * asks it to refresh or close.
 */
interface ListScreenView {
    /**
     * Shows the controller's items in place of the current ones.
     */
    fun showItems(list: List<*>)

    /**
     * Shows that there is nothing to list.
     */
    fun showEmpty()

    /**
     * Closes the list.
     */
    fun dismiss()

    /**
     * Called before the list is refreshed, to bring the controller's items up to date.
     */
    fun onPrepareRefresh()

    fun refresh()

    /**
     * The target tab showing this list was selected again: the list is loaded again.
     */
    fun onTargetReselected() = dismiss()
}
