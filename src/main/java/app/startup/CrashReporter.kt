/*
 * Reads the stored crash-reporting flag, records it on the application and applies it to
 * Crashlytics collection; it also decides the modeleur mode, which is true when screenshot
 * generation is on or the is_modeleur_app resource boolean is set.
 */
package app.startup

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import app.prefs.AppSettingsStore

object CrashReporter {
    @JvmStatic
    fun isModeleurApp(context: Context): Boolean {
        return ModelConfiguration.isScreenshotGenerator || context.resources.getBoolean(R.bool.is_modeleur_app)
    }

    @JvmStatic
    fun initCrashReporting(context: Context) {
        val app = context.applicationContext
        val currentFlag = AppSettingsStore.getFlag(app, "CRASH_REPORTING_STATE")
        TalrerelApplication.setCrashReportingEnabled(currentFlag)

        if (!TalrerelApplication.isCrashlyticsInitialized()) {
            // One-time setup of the Crashlytics custom key
            FirebaseCrashlytics.getInstance().setCustomKey("Autres infos", "D'autres infos peuvent être disponible dans les logs (à droite)")
            TalrerelApplication.setCrashlyticsInitialized(true)
        }
        // Collection is reapplied on every call from the value just stored on the application,
        // whether or not the one-time key setup ran.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(TalrerelApplication.isCrashReportingEnabled())
    }
}
