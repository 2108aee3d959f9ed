/*
 * Starts the model download for a configuration selection and returns the subscriber listening to
 * it, so the caller can hold it. Loaded models go to ModelLoadedConsumer and failures go to
 * ModelErrorConsumer, both bound to the same model and operation.
 */
package app.configurator.actions

import app.configuration.selection.ConfigurationSelection
import app.configsync.DownloadTaskCompanion
import app.configsync.ProgressAccumulator
import app.dorraren.ControllerOperation

internal class LoadModels(
    private val controller: ConfiguratorModel,
    private val controllerOp: ControllerOperation,
    private val configState: ConfigurationSelection
) : Function0<ResultSubscriber> {

    override fun invoke(): ResultSubscriber {
        val models = DownloadTaskCompanion.download(
            progress = ProgressAccumulator(ProgressSink()),
            models = controller.createModelsResult(configState)
        )
        val subscriber = ResultSubscriber(
            0,
            consumer = ModelLoadedConsumer(controller, controllerOp),
            error = ModelErrorConsumer(controller, controllerOp)
        )
        models.subscribe(subscriber)
        return subscriber
    }
}
