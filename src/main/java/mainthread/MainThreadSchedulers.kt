package mainthread

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The scheduler of Android's main thread, where results reach the views. */
object MainThreadSchedulers {
    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}
