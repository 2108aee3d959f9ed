package app.visualization

import android.content.DialogInterface

/**
 * Runs [action] as the listener that [kind] names: 0 the 3D view created (a Runnable), 1 a dialog
 * dismissed.
 */
class CallbackAdapter(private val action: () -> Unit, val kind: Int) : Runnable, DialogInterface.OnDismissListener {
    override fun run() {
        action()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        action()
    }
}
