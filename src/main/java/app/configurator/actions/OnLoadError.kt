package app.configurator.actions

import io.reactivex.rxjava3.functions.Consumer

/**
 * The configurator's load failed: the actions waiting for it are not run, only [afterAction].
 */
internal class OnLoadError(private val afterAction: () -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        afterAction()
    }
}
