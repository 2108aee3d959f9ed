/*
 * Callback that asks the host activity to refresh the bookmarks screen, whatever the isEmpty
 * value.
 */
package app.ui.screens

import app.bootstrap.Screen
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BookmarksFragment

internal class BookmarksMenuSelector(
    private val fragment: BookmarksFragment
) : (Boolean) -> Unit {
    /**
     * The host must be a BaseActivity, or the cast throws.
     */
    override fun invoke(isEmpty: Boolean) {
        (fragment.host!! as BaseActivity)
            .refresh(Screen.BOOKMARKS)
    }
}
