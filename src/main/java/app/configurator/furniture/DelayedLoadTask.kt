/*
 * Waits 50 milliseconds on an RxJava timer, then runs a SwitchRunnable built from 6 and the
 * service; completion goes to MenuActionRunnable(0), errors to ErrorHandler, and the subscription
 * is returned.
 */
package app.configurator.furniture

import app.home.SwitchRunnable
import java.util.concurrent.TimeUnit

class DelayedLoadTask(
    private val owner: ConfigurationService,
) : () -> Any? {
    override fun invoke(): Any? {
        val timer = io.reactivex.rxjava3.core.Completable.timer(50L, TimeUnit.MILLISECONDS)
        val switchRunnable = SwitchRunnable(6, owner)
        val delayed = timer.andThen(io.reactivex.rxjava3.core.Completable.fromAction(switchRunnable))
        return delayed.subscribe(
            MenuActionRunnable(0),
            ErrorHandler(owner),
        )
    }
}
