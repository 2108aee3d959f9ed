/*
 * Turns the AR tracking state into a flow that is piped through the tracking-state consumer, an
 * owner-bound error consumer and the shared reader.
 */
package app.visualization

import app.ar.ArStates
import app.ar.ArSubscription as Flow
import app.core.CoreUtils

class TrackingStateFlow(
    private val arStatesInterface: ArStates,
    private val owner: VisualizationArFragment
) : () -> Flow {

    override fun invoke(): Flow {
        return arStatesInterface.trackingState().toFlow()
            .pipe(TrackingStateConsumer.INSTANCE, ErrorMessageConsumer(owner), CoreUtils.sharedReader)
    }
}
