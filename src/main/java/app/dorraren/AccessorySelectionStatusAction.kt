/*
 * Subscribes to the stream built from FocusController.accessorySelectionStatus() and hands each
 * value, on the Android main thread, to a SenderStyle built from the controller operation.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.scene2.FocusController

internal class AccessorySelectionStatusAction(
    private val controller: ConfiguratorView,
    private val controllerOp: ControllerOperation,
) : () -> Any {

    override fun invoke(): Any {
        // Returns the Disposable from subscribe, so the caller owns disposal; errors go to
        // RxJava's missing-error handler and completion does nothing.
        return zf.h_2.F0(FocusController.accessorySelectionStatus())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                SenderStyle(controllerOp),
                io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
            )
    }
}
