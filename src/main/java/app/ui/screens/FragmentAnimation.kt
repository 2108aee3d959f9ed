/*
 * Reads a fragment's pending transition duration through reflection on Fragment's private fields.
 * Also stores the opening mode and target controller in a bundle under fixed keys.
 */
package app.ui.screens

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.search.Screen as Controller

fun getNextAnimationDuration(fragment: Fragment): Long {
    val TAG = "TalrerelFragment"
    // Fallback in milliseconds, returned when any lookup step fails or finds nothing.
    var duration: Long = 250
    try {
        // A missing field throws NoSuchFieldException, which is caught below and keeps the
        // default.
        val mAnimationInfo =
            Fragment::class.java.getDeclaredField("mAnimationInfo")
        mAnimationInfo.setAccessible(true)
        val value = mAnimationInfo[fragment]
        if (value != null) {
            val mNextAnim = value.javaClass.getDeclaredField("mNextAnim")
            mNextAnim.setAccessible(true)
            val nextAnim = mNextAnim.getInt(value)
            val animation: Animation? =
                AnimationUtils.loadAnimation(fragment.activity, nextAnim)
            if (animation != null) {
                duration = animation.getDuration()
            }
        }
    } catch (e: NoSuchFieldException) {
        Log.d(TAG, "Unable to load next animation from parent.", e)
    } catch (e: IllegalAccessException) {
        Log.d(TAG, "Unable to load next animation from parent.", e)
    } catch (e: Resources.NotFoundException) {
        Log.d(TAG, "Unable to load next animation from parent.", e)
    }
    return duration
}

fun putModeAndController(bundle: Bundle, mode: OpeningMode, controller: Controller?) {
    // Readers must use these exact key strings. A null controller is stored as null.
    bundle.putSerializable(
        "BaseFragmentOPENING_MODE_KEY",
        mode
    )
    bundle.putSerializable(
        "BaseFragmentTARGETED_CONTROLLER_KEY",
        controller
    )
}
