package app.dialogs

/**
 * Shows the state of a processing dialog again, on the thread it is run on (the UI thread): kind 0
 * after its result was set.
 */
class ResultShowTask(private val dialog: ProcessingDialogFragment, private val kind: Int) : Runnable {
    override fun run() {
        dialog.refreshState()
    }
}
