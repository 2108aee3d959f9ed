package app.visualization

import io.reactivex.rxjava3.functions.Consumer
import tracking.CameraState

/**
 * Takes each new orientation of the device to the configurator's store and its screens (see
 * [VisualizationStateConsumer]).
 */
object VisualizationStateChecker : Consumer<CameraState> {
    override fun accept(state: CameraState) {
        VisualizationStateConsumer.INSTANCE.accept(state)
    }
}
