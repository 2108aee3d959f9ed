/*
 * Logs, then passes fetched update info to the controller's current updateListener; with no
 * listener set, nothing is passed on.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

internal class UpdateInfoForwarder(
    private val controller: UpdateController
) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        logger().logMessage("Will transmit update info")
        controller.updateListener?.invoke(appUpdateInfo)
    }
}
