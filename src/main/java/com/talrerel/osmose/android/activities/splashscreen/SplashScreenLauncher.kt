/*
 * Maps the app's configured DownloadMode to a splash-screen mode and starts the splash activity
 * with that mode as an intent extra. The activity's onCreate reads the extra when no stored mode
 * is found.
 */
package com.talrerel.osmose.android.activities.splashscreen

import android.app.Activity
import android.content.Intent
import app.bootstrap.ServiceLocator
import priroza.DownloadMode

object SplashScreenLauncher {
    fun resolveDownloadMode(): SplashScreenActivity.SplashscreenDownloadMode = when (
        ServiceLocator
            .getAppImplementation().downloadMode
    ) {
        DownloadMode.ALL -> SplashScreenActivity.SplashscreenDownloadMode.ALL
        DownloadMode.REQUIRED -> SplashScreenActivity.SplashscreenDownloadMode.REQUIRED_ONLY
        DownloadMode.REQUIRED_WITH_MINIMAL_DATA -> SplashScreenActivity.SplashscreenDownloadMode.REQUIRED_WITH_MINIMAL_DATA
        DownloadMode.REQUIRED_WITH_PHOTOS -> SplashScreenActivity.SplashscreenDownloadMode.REQUIRED_WITH_PHOTOS
        else -> throw IllegalArgumentException(
            "Unsupported download mode : " +
                ServiceLocator.getAppImplementation().downloadMode,
        )
    }

    fun start(
        activity: Activity,
        downloadMode: SplashScreenActivity.SplashscreenDownloadMode = resolveDownloadMode(),
    ) {
        val intent = Intent(activity, SplashScreenActivity::class.java).apply {
            // Clearing the task makes the splash screen the only activity in a new task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

            putExtra(
                activity.packageName + "DOWNLOAD_MODE",
                downloadMode,
            )
        }
        activity.startActivity(intent)
    }
}
