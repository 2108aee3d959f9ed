/*
 * Creates a waiting dialog with title, message and cancelable flag in its arguments, using the
 * same keys as WaitingDialogFragment.newInstance.
 */
package app.dialogs

import android.os.Bundle

internal object WaitingDialogFactory {
    fun newInstance(title: String?, waitingMessage: String?, cancelable: Boolean) =
        WaitingDialogFragment().apply {
            arguments = Bundle().apply {
                putString("TitleKey", title)
                putString("WaitingMessageKey", waitingMessage)
                putBoolean("WaitingCancelableKey", cancelable)
            }
        }
}
