package app.data

import app.bootstrap.FeatureFlag
import app.bootstrap.ServiceLocator

/**
 * What the app's settings enable.
 */
class Env private constructor() {
    /** Whether the app keeps projects (the recap then offers to create or edit one). */
    val isEnabled: Boolean
        get() = ServiceLocator.appImplementation.isFeatureEnabled(FeatureFlag.ARE_PROJECTS_ENABLED)

    companion object {
        @JvmStatic
        val instance = Env()
    }
}
