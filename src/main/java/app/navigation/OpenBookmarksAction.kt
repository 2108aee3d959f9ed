/*
 * Opens the bookmarks screen; REORDER_TO_FRONT brings an existing instance forward instead of
 * stacking a second copy on the back stack.
 */
package app.navigation

import android.content.Intent
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.BookmarksActivity

internal class OpenBookmarksAction(
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, BookmarksActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }
}
