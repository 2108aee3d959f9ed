package app.storage

import android.content.Context
import android.util.Log
import app.bootstrap.ConfiguratorView
import app.bootstrap.Screen
import app.project.flow.ProjectOutputType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import java.util.ArrayList

/**
 * Base of the app's configurator view: holds the application context and maps the generic calls of
 * [ConfiguratorView] onto the app's own ones (logs, sender style, screens, controller).
 */
abstract class TalrerelConfigurator(context: Context) : ConfiguratorView {
    /** The application context, so the configurator never holds an activity. */
    @JvmField
    val appContext: Context = context.applicationContext ?: context

    /** Forwards the lines of a log to the app's crash reporting. */
    abstract fun printLog(items: ArrayList<String>)

    /** How a project is sent from this app. */
    abstract fun getSenderStyle(): ProjectOutputType

    /** Whether a configurator screen is attached to this view. */
    abstract fun hasController(): Boolean

    abstract fun showScreens(vararg screens: Screen)

    /** The scheduler that brings the results of background work back to the UI thread. */
    fun getRxBackScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun isAvailable(): Boolean = hasController()

    override fun getScene(): ProjectOutputType = getSenderStyle()

    override fun openScreens(vararg screens: Screen) {
        showScreens(*screens)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setItems(newItems: ArrayList<*>) {
        printLog(newItems as ArrayList<String>)
    }

    /** Logs the error; assertion failures are logged as such. */
    override fun showError(assertionError: Boolean, throwable: Throwable?) {
        if (assertionError) {
            Log.wtf(TAG, throwable?.localizedMessage, throwable)
        } else {
            Log.e(TAG, throwable?.localizedMessage, throwable)
        }
    }

    private companion object {
        const val TAG = "TalrerelConfigurator"
    }
}
