package opening

import androidx.lifecycle.Lifecycle
import app.prefs.AppSettingsStore
import com.talrerel.osmose.android.util.AppOpeningManager

/**
 * The AR step of the app's opening: whether this device can show AR is checked when the opening
 * starts, and the result is taken once the screen is resumed; only then may the app open.
 */
class StartupState(private val manager: AppOpeningManager) {
    /** Set once the device's AR support has been checked and stored. */
    var arSupportVerified = false
        private set

    /** Set once the AR support has been taken into account while the screen is resumed. */
    var requestArSupport = false
        private set

    fun reset() {
        arSupportVerified = false
        requestArSupport = false
    }

    /**
     * Stores whether the device supports AR (the 3D modes of the app read it), then goes on at once
     * when the screen is already resumed, else in its next onResume.
     */
    fun launchArVerification() {
        val activity = manager.activity ?: return
        val arAvailable = activity.packageManager.hasSystemFeature(AR_CAMERA_FEATURE)
        AppSettingsStore.putBoolean(activity, "IS_AR_CORE_AVAILABLE", arAvailable)
        arSupportVerified = true
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            resumeArSupportRequest()
        }
    }

    fun resumeArSupportRequest() {
        requestArSupport = true
        manager.tryOpenApp()
    }

    private companion object {
        /** The system feature of devices certified for ARCore. */
        const val AR_CAMERA_FEATURE = "android.hardware.camera.ar"
    }
}
