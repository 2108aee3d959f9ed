/*
 * Callback that subscribes to the held ControllerResult, routing success and error to handlers
 * that share one AppOpeningManager.
 */
package app.ui

import com.talrerel.osmose.android.util.AppOpeningManager

class ChainedRequest(
        private val request: ControllerResult,
        private val manager: AppOpeningManager) : () -> Any {

    override fun invoke() = request.subscribe(
            OnChainSuccess(manager),
            OnChainError(manager))
}
