/*
 * Handles an error from a furniture operation. It builds a StateLogger from the Throwable, logs
 * details of the furniture that failed, then shows the logger's state on the owner's activity.
 */
package app.home

import app.debug.report.FurnitureLogs
import app.debug.report.StateLogger
import com.talrerel.osmose.core.model.objects.server.Furniture

class FurnitureErrorHandler(
    private val owner: CatalogFragmentState,
    private val furniture: Furniture
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The !! operator throws a NullPointerException when owner.activity is null.
        val activity = owner.activity!!
        val logger = StateLogger.fromThrowable(throwable)
        StateLogger.log(FurnitureLogs(furniture))
        activity.showState(logger.state)
    }
}
