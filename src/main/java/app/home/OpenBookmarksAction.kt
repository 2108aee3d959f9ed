/*
 * Navigates the owner's activity to the BOOKMARKS screen, whatever Boolean it is invoked with.
 */
package app.home

import app.bootstrap.Screen

class OpenBookmarksAction(private val owner: CatalogFragmentState) : (Boolean) -> Unit {

    override fun invoke(isColoredMode: Boolean) {
        owner.activity!!.navigateTo(Screen.BOOKMARKS)
    }
}
