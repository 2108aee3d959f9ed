package app.bootstrap

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/**
 * The schedulers the app's Rx chains deliver on, as AppController.schedulers gives them.
 */
object AppSchedulers {
    /** Android's main thread, where views may be touched. */
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
