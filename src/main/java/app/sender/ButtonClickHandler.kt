/*
 * Routes a dialog button click. Negative only clears the controller's flags. Positive first hands
 * dialogCallbacks a REMOVE action with a ReloadCatalogAction, then clears them. Any other button
 * is only logged.
 */
package app.sender

import android.content.DialogInterface
import android.util.Log

class ButtonClickHandler(private val controller: SenderControllerImpl) :
    (DialogInterface, Int) -> Unit {
  override fun invoke(di: DialogInterface, which: Int) {
    controller.apply {
      when (which) {
        DialogInterface.BUTTON_NEGATIVE -> {
          resetFlags()
        }
        DialogInterface.BUTTON_POSITIVE -> {
          dialogCallbacks.invoke(ItemAction.REMOVE, ReloadCatalogAction(controller))
          resetFlags()
        }
        else -> {
          Log.i("TalrerelCartFragment", "Empty dialog button not handled.")
        }
      }
    }
  }
}
