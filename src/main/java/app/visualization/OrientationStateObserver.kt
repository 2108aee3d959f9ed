/*
 * Subscribes to the AR orientation state, passing each value to VisualizationStateChecker and each
 * error to an ErrorDisplayConsumer; the caller keeps the returned Disposable.
 */
package app.visualization

import app.ar.ArStates
import app.core.CoreUtils
import app.observable.Disposable

class OrientationStateObserver(private val arStatesInterface: ArStates, private val viewModel: VisualizationArFragment) :
    () -> Disposable {
    override fun invoke(): Disposable = arStatesInterface.orientationState().asObservable()
        .subscribe(
            VisualizationStateChecker,
            ErrorDisplayConsumer(viewModel),
            CoreUtils.sharedReader
        )
}
