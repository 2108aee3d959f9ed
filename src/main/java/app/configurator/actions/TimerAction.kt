/*
 * Starts a 50 ms Completable timer on RxJava's computation scheduler and returns its Disposable,
 * so the wait can be cancelled. When the timer completes, a DeferredAction for the controller
 * runs.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation
import app.dorraren.DeferredAction
import java.util.Objects
import java.util.concurrent.TimeUnit

internal class TimerAction(private val controller: ControllerOperation) : () -> Any {
    override fun invoke(): Any {
        val unit = TimeUnit.MILLISECONDS
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
        // Both values are non-null constants here, so these checks never fail.
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        val timer: io.reactivex.rxjava3.core.Completable = io.reactivex.rxjava3.core.Completable.timer(50L, unit, scheduler)
        // Errors go to ON_ERROR_MISSING, which hands them to RxJavaPlugins.onError.
        return timer.subscribe(DeferredAction(controller, 1), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING)
    }
}
