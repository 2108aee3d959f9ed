package app.home

import app.core.CoreUtils
import ue.Single
import java.util.concurrent.TimeUnit

internal class StoreModeStarter(private val settings: SettingsController) : Function0<Any> {
    override fun invoke(): Any =
        Single.timer(500L, TimeUnit.MILLISECONDS).d(CoreUtils.sharedMapper,
                SwitchRunnable(1, settings))
}
