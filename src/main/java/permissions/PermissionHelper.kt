package permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The camera permission that the configurator (AR, photos) and the barcode reader need: its
 * requests, and the actions that wait for their answer, by request code.
 */
object PermissionHelper {
    /** The request code of the camera permission. */
    const val CAMERA_REQUEST_CODE = 1563

    /** The actions waiting for the answer to a request, by request code. */
    @JvmField
    val CALLBACKS = ConcurrentHashMap<Int, SoftReference<() -> Unit>>()

    /** The requests waiting for their answer (see CALLBACKS), by request code. */
    @JvmStatic
    val pendingRequests: Map<Int, SoftReference<() -> Unit>>
        get() = CALLBACKS

    @JvmStatic
    fun isCameraGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * Whether the camera is granted. When it is not, it is asked for, and [onGranted] waits for
     * the answer.
     */
    @JvmStatic
    fun hasPermissions(activity: Activity, onGranted: (() -> Unit)?): Boolean {
        if (isCameraGranted(activity)) return true
        CALLBACKS.remove(CAMERA_REQUEST_CODE)
        if (onGranted != null) {
            CALLBACKS[CAMERA_REQUEST_CODE] = SoftReference(onGranted)
        }
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        return false
    }

    /**
     * Takes the answer to a request of this helper: runs the waiting action when everything was
     * granted; else (refused, or nothing waiting) tells [onResult] whether it was, with the
     * request code. False for the answers of other requests.
     */
    @JvmStatic
    fun handleResult(
        activity: Activity,
        requestCode: Int,
        grantResults: IntArray,
        onResult: (Boolean, Int) -> Unit,
    ): Boolean {
        if (requestCode != CAMERA_REQUEST_CODE) return false
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        val waiting = CALLBACKS.remove(requestCode)?.get()
        if (granted && waiting != null) {
            if (!activity.isFinishing) waiting.invoke()
        } else {
            onResult(granted, requestCode)
        }
        return true
    }
}
