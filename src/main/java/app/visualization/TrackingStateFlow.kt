package app.visualization

import app.ar.ArStates
import app.core.CoreUtils

class TrackingStateFlow(
    private val arStatesInterface: ArStates,
    private val owner: VisualizationArFragment
) : () -> Flow<TrackingStateConsumer.TrackingState> {

    override fun invoke(): Flow<TrackingStateConsumer.TrackingState> {
        // Each call builds a new flow that pipes tracking states into the state and error
        // consumers.
        return arStatesInterface.trackingState().toFlow()
            .pipe(TrackingStateConsumer, ErrorMessageConsumer(owner), CoreUtils.sharedReader)
    }
}
