/*
 * Failure callback for the bookmarks screen. It wraps the throwable, logs the given furniture
 * through StateLogger, and hands the wrapped state to the host activity's report.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BookmarksFragment
import com.talrerel.osmose.core.model.objects.server.Furniture
import app.debug.report.FurnitureLogs
import app.debug.report.StateLogger

internal class BookmarksFailureHandler(
    private val fragment: BookmarksFragment,
    private val furniture: Furniture
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val controller = fragment.host!! as BaseActivity
        val entry = StateLogger.helper.wrapError(throwable)
        StateLogger.runLogged(FurnitureLogs(furniture))
        // Reporting comes last, after the furniture logs have run.
        controller.report(entry.state)
    }
}
