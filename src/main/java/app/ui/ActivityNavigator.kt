package app.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.configsync.DisposableRegistry
import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.core.controller.error.ErrorBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Navigation between the app's screens once it has started, the errors of that navigation, and
 * the switches that the splash screen and the file cache read.
 */
object ActivityNavigator {
    /** Destination of [navigate]: the same screen again, built anew. */
    const val REFRESH = 0

    /** Whether the app's files come from [offline] rather than from the download mode. */
    @JvmField
    var configured = false

    /** With [configured], files are not really downloaded: only their answer is checked. */
    @JvmField
    var offline = false

    /** Set while the full download that the settings asked for must wait. */
    @JvmField
    var suppressFullDownload = false

    /** Set when an error check was asked; the splash screen then tells its result. */
    @JvmField
    var errorCheckRequested = false

    /** The result of the error check: whether a report was created; null while unknown. */
    @JvmField
    var errorReportCreated: Boolean? = null

    /** The errors of the navigation, for the screen bound to them. */
    private val errors = PublishSubject.create<ErrorBuilder.TalrerelError>()

    private const val ERRORS_KEY = "ActivityNavigatorErrors"

    /**
     * Whether the app has already been opened in this process (a new login after a log out, a
     * restart from the settings): the splash screen then only navigates.
     */
    @JvmStatic
    val isActive: Boolean
        get() = TalrerelApplication.isAppStarted()

    @JvmStatic
    fun navigate(destination: Int, activity: Activity) {
        when (destination) {
            REFRESH -> activity.recreate()
            else -> throw IllegalArgumentException("Unknown destination $destination")
        }
    }

    /**
     * Opens the app's screen from the splash [activity], which then finishes. Errors of the
     * navigation go to [onError] while [jobs] keeps them bound.
     */
    @JvmStatic
    fun launch(
        jobs: DisposableRegistry,
        onError: (ErrorBuilder.TalrerelError) -> Unit,
        activity: FragmentActivity,
    ) {
        bind(jobs, onError)
        try {
            DeepLinkParser.openFromActivity(activity)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            activity.finish()
        } catch (e: RuntimeException) {
            errors.onNext(ErrorBuilder.TalrerelError(e.message, e))
        }
    }

    /** Sends the navigation's errors to [onError], on the main thread, while [activity] is shown. */
    @JvmStatic
    fun bindErrors(
        jobs: DisposableRegistry,
        onError: (ErrorBuilder.TalrerelError) -> Unit,
        activity: Activity,
    ) {
        bind(jobs) { error ->
            if (!activity.isFinishing) onError(error)
        }
    }

    private fun bind(jobs: DisposableRegistry, onError: (ErrorBuilder.TalrerelError) -> Unit) {
        jobs.replace(ERRORS_KEY) {
            val subscription: Disposable = errors
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onError(it) }
            subscription
        }
    }
}
