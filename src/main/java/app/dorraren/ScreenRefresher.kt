/*
 * Replays the dialogs held in the controller's dialog queue when invoked.
 */
package app.dorraren

class ScreenRefresher(private val controller: ChooserPresenter) : () -> Unit {
    override operator fun invoke() {
        controller.dialogQueue.replayDialogs()
    }
}
