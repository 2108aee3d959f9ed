package app.rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The schedulers the app's loads run on.
 */
object AppSchedulers {
    /**
     * For database and file work: a pool of threads that grows as needed.
     */
    @JvmStatic
    fun worker(): Scheduler = Schedulers.io()
}
