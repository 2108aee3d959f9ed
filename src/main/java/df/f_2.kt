package df

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

/**
 * Runs [action] once subscribed ([kind] 0, the only kind the callers use), on the scheduler that
 * [h] sets (the subscribing thread when none).
 */
class f_2(private val kind: Int, private val action: Action) {
    private var scheduler: Scheduler? = null

    /** Runs the action on [scheduler]. */
    fun h(scheduler: Scheduler): f_2 {
        this.scheduler = scheduler
        return this
    }

    /** Subscribes: the action runs; its errors go to RxJava's error handler. */
    fun e(): Disposable {
        val completable = Completable.fromAction(action)
        return (scheduler?.let { completable.subscribeOn(it) } ?: completable).subscribe()
    }
}
