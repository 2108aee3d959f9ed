/*
 * Error callback for a furniture operation. It wraps the throwable, runs the logging helper with
 * logs for the given furniture, and reports the wrapped error's state to the home controller's
 * activity. The activity must be non-null here, since it is force-unwrapped.
 */
package app.home

import app.debug.report.FurnitureLogs
import app.debug.report.StateLogHelper
import app.debug.report.StateLogger
import com.talrerel.osmose.core.model.objects.server.Furniture

internal class FurnitureErrorHandler2(private val homeController: HomeController, private val f: Furniture) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        val activity = homeController.activity!!
        val helper = StateLogger.helper
        val logger = StateLogHelper.wrapError(p1)
        StateLogHelper.runLogged(helper, FurnitureLogs(f))
        activity.onError(logger.state)
    }
}
