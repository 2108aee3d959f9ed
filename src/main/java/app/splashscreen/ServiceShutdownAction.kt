/*
 * Unbinds the service connection and stops CacheService through the application context. It then
 * marks the app-opening manager as initialized and asks it to open the app.
 */
package app.splashscreen

import android.content.Intent
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.services.CacheService

class ServiceShutdownAction(private val activity: SplashScreenActivity) : () -> Unit {
    override operator fun invoke() {
        with (this.activity) {
            val appContext = applicationContext.applicationContext
            serviceConnection.unbind(appContext)
            appContext.stopService(Intent(appContext, CacheService::class.java))
            appOpeningManager.apply {
                // initialized is set before tryOpenApp is called, inside the same apply block.
                initialized = true
                tryOpenApp()
            }
        }
    }
}
