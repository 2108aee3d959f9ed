/*
 * Wraps a ControllerResult as a function that subscribes it with OpenAppSuccess and OpenAppError
 * handlers built on the same AppOpeningManager, returning what subscribe returns.
 */
package app.ui

import com.talrerel.osmose.android.util.AppOpeningManager

class AppOpeningFlowProvider(val flow: ControllerResult, val appOpeningManager: AppOpeningManager) : () -> Any? {
    override fun invoke(): Any? {
        return flow.subscribe(OpenAppSuccess(appOpeningManager), OpenAppError(appOpeningManager))
    }
}
