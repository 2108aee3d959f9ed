package com.talrerel.osmose.android.activities

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.activity.ConfiguratorPreferences
import app.bootstrap.ServiceLocator
import app.navigation.LinkCloseAction
import app.ui.LaunchSource
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.util.AppOpeningManager
import permissions.PermissionHelper as PermissionsHelper
import storage.StorageAccessors

class LinkActivity : AppCompatActivity() {

  private val appOpeningManager = AppOpeningManager()
  public override fun onStart() {
    // Registered before super.onStart() and handleIntent(), and unregistered again in onStop.
    ConfiguratorPreferences.register(this)
    super.onStart()
    handleIntent()
  }

  override fun onStop() {
    super.onStop()

    // Close activity if we are not waiting for permission
    if (!PermissionsHelper.pendingRequests.containsKey(PermissionsHelper.CAMERA_REQUEST_CODE)) {
      finish()
    }

    // Runs whether or not the activity finishes.
    appOpeningManager.release()
    ConfiguratorPreferences.unregister(this)
  }

  public override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    handleIntent()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // Results that PermissionsHelper does not handle fall back to the default handling.
    val handled = PermissionsHelper.handleResult(
      this,
      requestCode,
      grantResults,
      LinkCloseAction(this)
    )
    if (!handled) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  /** Initialize deep link opening and switches to splashscreen if needed. */
  fun handleIntent() {
    // Determine if we are opening the app from an internal or wider way (email…).
    externalOpening = intent == null || !intent.getBooleanExtra(LINK_INTERNAL_OPENING_KEY, false)
    // Checked on every start and new intent, so a link that arrives before data is usable goes
    // through the splash screen.
    if (StorageAccessors.getDatabase().getStatus(ServiceLocator.getAppImplementation().downloadMode, true).isUsable) {
      // We already have valid datas, just continue classic DeepLink processing.
      appOpeningManager.start(this, LaunchSource.DEEP_LINK)
      // Set between start() and tryOpenApp(), so the open attempt sees an initialized manager.
      appOpeningManager.initialized = true
      appOpeningManager.tryOpenApp()
    } else {
      // We do not have usable data and should launch the SplashScreen.
      SplashScreenActivity.start(this)
    }
  }

  companion object {
    const val LINK_INTERNAL_OPENING_KEY = "LinkInternalOpeningKey"

    /**
     * Rewritten on every handleIntent(), so it reflects only the latest link. It is readable
     * anywhere but written only here.
     */
    var externalOpening = false
      private set

    /**
     * Gives intent the flags that a link opened from outside the app needs (LinkIntentFlags).
     */
    /** The manager that opens the app for the link activity. */
    @JvmStatic
    fun getAppOpeningManager(activity: LinkActivity): AppOpeningManager = activity.appOpeningManager

    @JvmStatic
    fun applyLinkFlags(origin: android.app.Activity, intent: Intent) =
      app.navigation.LinkIntentFlags.applyLinkFlags(origin, intent)
  }
}
