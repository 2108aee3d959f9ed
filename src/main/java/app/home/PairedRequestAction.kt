/*
 * When invoked, subscribes to the Single and routes success and error to chooser consumers that
 * share the owner and onDone, then returns the subscription.
 */
package app.home

import io.reactivex.rxjava3.core.Single

internal class PairedRequestAction(
    private val scheduler: Single<*>,
    private val owner: app.home.ChooserController,
    private val onDone: () -> Unit,
) : () -> Any {
    override fun invoke(): Any {
        return scheduler.subscribe(
            ChooserResultConsumer(owner, onDone),
            ChooserErrorConsumer(owner, onDone),
        )
    }
}
