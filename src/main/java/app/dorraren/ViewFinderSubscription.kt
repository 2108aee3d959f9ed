/*
 * Subscribes a ViewFinderHandler for the controller to the camera's view-finder status, delivering
 * updates on the view's main scheduler; disposing the returned Disposable stops delivery.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.camera.CameraSettings
import io.reactivex.rxjava3.disposables.Disposable

internal class ViewFinderSubscription(
    private val view: ConfiguratorView,
    private val context: ControllerOperation,
) :
    Function0<Disposable> {
    override operator fun invoke(): Disposable {
        return CameraSettings.viewFinderStatus()
            .toFlowable()
            .observeOn(view.mainScheduler())
            .subscribe(
                ViewFinderHandler(
                    context
                )
            )
    }
}
