package schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** Where the app's database and file work runs, off the main thread. */
object BackgroundSchedulers {
    @JvmStatic
    val background: Scheduler
        get() = Schedulers.io()
}
