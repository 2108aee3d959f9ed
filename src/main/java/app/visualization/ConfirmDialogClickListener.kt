/*
 * On the positive button, drains the app's task queue by calling processNext until it returns
 * false; other buttons do nothing.
 */
package app.visualization

import android.content.DialogInterface
import app.bootstrap.AppController
import app.dorraren.ControllerOperation

internal object ConfirmDialogClickListener : (DialogInterface, Int) -> Unit {
    override fun invoke(interfaces: DialogInterface, buttonId: Int) {
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            var busy = true
            // The controller is fetched again on each pass.
            while (busy) {
                busy = (AppController.get() as ControllerOperation).taskQueue.processNext()
            }
        }
    }
}
