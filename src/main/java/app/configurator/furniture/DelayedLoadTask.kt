package app.configurator.furniture

import app.home.SwitchRunnable
import java.util.concurrent.TimeUnit

class DelayedLoadTask(
    private val owner: ConfigurationService,
) : () -> Any? {
    override fun invoke(): Any? {
        // The interval is 50 milliseconds.
        val timer = ue.b_2.i(50L, TimeUnit.MILLISECONDS)
        val switchRunnable = SwitchRunnable(6, owner)
        val delayed = timer.c(df.f_2(0, switchRunnable))
        // The value from d with ErrorHandler and MenuActionRunnable(0) is returned to the caller.
        return delayed.d(
            ErrorHandler(owner),
            MenuActionRunnable(0),
        )
    }
}
