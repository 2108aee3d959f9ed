/*
 * Reacts to fetched update info by logging its availability and then either resuming an update
 * already in progress or starting one when an update is available and the flexible type is
 * allowed. Every other state matches no branch and does nothing. Being a function type, it fits
 * wherever an (AppUpdateInfo) -> Unit listener is expected.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.talrerel.osmose.android.activities.BaseActivity

internal class AppUpdateInfoListener(
    private val updateController: UpdateController,
    private val activity: BaseActivity
) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        logger().logMessage("App Update info : ${appUpdateInfo.updateAvailability()}")
        when {
            // If an in-app update is already running, resume the update.
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                resumeUpdate(updateController, appUpdateInfo)
            }
            // Both checks must hold, so an available update that disallows the flexible type is
            // ignored.
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateOptions.newBuilder(
                        AppUpdateType.FLEXIBLE
                    ).build()
                ) -> {
                startUpdate(
                    updateController,
                    activity,
                    appUpdateInfo
                )
            }
        }
    }
}
