package app.home

import ue.a0_2

internal class PairedRequestAction(
    private val scheduler: a0_2,
    private val owner: app.home.ChooserController,
    private val onDone: () -> Unit,
) : () -> Any {
    override fun invoke(): Any {
        // The result and error consumers both receive the same onDone callback.
        return scheduler.f(
            ChooserResultConsumer(owner, onDone),
            ChooserErrorConsumer(owner, onDone),
        )
    }
}
