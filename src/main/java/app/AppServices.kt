package app

import appstate.AppState
import com.talrerel.osmose.android.TalrerelApplication
import section.SectionManager

/** The app-wide services of the configurator screens (section choice, app state). */
object AppServices {
    private val services = Services()

    /** The services, as a [SectionManager] and an [AppState]. */
    @JvmStatic
    fun get(): Any = services

    private class Services : SectionManager(), AppState {
        override val isStarted: Boolean
            get() = TalrerelApplication.isAppStarted()
    }
}
