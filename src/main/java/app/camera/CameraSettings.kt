package app.camera

import app.prefs.AppSettingsStore
import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.seguin.R
import io.reactivex.rxjava3.core.Single
import viewfinder.ViewFinderType
import java.util.Locale

/** The settings of the camera view of the configurator. */
object CameraSettings {
    /**
     * The view finder that the camera view draws: the moving pointer with ARCore, else the square
     * or the clock that the `view_finder_representation` resource names (the clock for any other
     * value). Read when subscribed.
     */
    @JvmStatic
    fun viewFinderStatus(): Single<ViewFinderType> = Single.fromCallable {
        val context = TalrerelApplication.context
        if (AppSettingsStore.getBoolean(context, "IS_AR_CORE_AVAILABLE")) {
            ViewFinderType.VIEW_FINDER_MOVING_POINTER
        } else {
            when (context.getString(R.string.view_finder_representation).uppercase(Locale.ENGLISH)) {
                "SQUARE" -> ViewFinderType.VIEW_FINDER_SQUARE
                else -> ViewFinderType.VIEW_FINDER_CLOCK
            }
        }
    }
}
