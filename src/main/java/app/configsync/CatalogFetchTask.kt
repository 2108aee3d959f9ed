/*
 * Loads a configuration for one catalog id and its parametric information through the
 * configuration data layer and delivers it to the given consumers on the main thread. The loader
 * gets the emitter itself, so it decides how many values to push and when the stream ends. Calling
 * the task starts the work, and disposing the returned Disposable stops delivery.
 */
package app.configsync

import app.bootstrap.AppController
import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class CatalogFetchTask(
    private val catalogId: Long,
    private val information: ParametricInformation,
    private val sourceFlow: Consumer<Configuration>,
    private val fallbackFlow: Consumer<Throwable>,
) : () -> Disposable {
    override fun invoke(): Disposable {
        val configurationData = DataLayer.configurationData
        // BUFFER keeps every value the loader emits until the main thread consumes it, so none are
        // dropped when loading runs ahead.
        return Flowable.create<Configuration>(
            { emitter ->
                configurationData.loadConfigurationForParametricConfiguration(
                    catalogId,
                    information,
                    emitter,
                )
            },
            BackpressureStrategy.BUFFER,
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .share()
            .observeOn(AppController.schedulers.mainThread())
            .subscribe(
                sourceFlow,
                fallbackFlow,
            )
    }
}
