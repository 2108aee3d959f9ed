/*
 * Waits 500 milliseconds on the computation scheduler, then runs a switch action with code 1 on
 * the settings controller. Errors go to the shared mapper.
 */
package app.home

import app.core.CoreUtils
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

internal class StoreModeStarter(private val settings: SettingsController) : Function0<Any> {
    override fun invoke(): Any =
        Completable.timer(500L, TimeUnit.MILLISECONDS).subscribe(SwitchRunnable(1, settings),
                CoreUtils.sharedMapper)
}
