/*
 * When invoked, runs ConfiguratorLoader.applyLoadState for the held selection on the computation
 * scheduler, maps the result through ValidationResultMapper and hands it to StateDisplayConsumer
 * on the app's main-thread scheduler; errors from any step reach onError.
 */
package app.configsync

import app.configuration.selection.ConfigurationSelection
import app.bootstrap.ServiceLocator
import z5.ActionTask
import io.reactivex.rxjava3.functions.Consumer

internal class ConfigurationLoader2(
    private val request: ConfigurationSelection,
    private val onError: Consumer<Throwable>,
) : () -> Any {

    private val onFinished: ActionTask? = null

    /**
     * Returns the Disposable from subscribe, typed as Any.
     */
    override fun invoke(): Any =
        ConfiguratorLoader.applyLoadState(ConfiguratorLoader.INSTANCE, request)
            .flatMap(ValidationResultMapper(request))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(ServiceLocator.appImplementation.mainThreadScheduler())
            .doOnTerminate { onFinished?.call() }
            .subscribe(StateDisplayConsumer(onError), onError)
}
