package app.update

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.talrerel.osmose.android.activities.BaseActivity

/**
 * In-app updates from the Play Store, as flexible updates: asks the store for update info, starts
 * or resumes the download, and installs the update once it is downloaded. Where the store does
 * not answer (no Play Store), there is no update and nothing happens.
 */
class UpdateController(context: Context) {
    var manager: AppUpdateManager? = AppUpdateManagerFactory.create(context.applicationContext ?: context)

    /** Receives the update info the store gives. */
    var updateListener: ((AppUpdateInfo) -> Unit)? = null

    /** Completes the update once its download has finished. */
    internal val installListener = InstallStateUpdatedListener { state ->
        logger().logMessage("Install status : ${state.installStatus()}")
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdateRequester(this)()
        }
    }
}

private val storeDistributionLog = StoreDistributionLog()

internal fun logger(): StoreDistributionLog = storeDistributionLog

/** Starts a flexible update from the activity, following its download to install it. */
internal fun startUpdate(controller: UpdateController, activity: BaseActivity, appUpdateInfo: AppUpdateInfo) {
    val manager = controller.manager ?: return
    logger().logMessage("Starting update")
    manager.registerListener(controller.installListener)
    manager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
}

/**
 * Resumes an update already started: installs it if it is downloaded, else follows its download.
 */
internal fun resumeUpdate(controller: UpdateController, appUpdateInfo: AppUpdateInfo) {
    val manager = controller.manager ?: return
    logger().logMessage("Resuming update")
    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
        AppUpdateRequester(controller)()
    } else {
        manager.registerListener(controller.installListener)
    }
}
