package app.home

/**
 * Runs when a chooser load has ended, with items or with an error: the loading items are hidden
 * and the lists are refreshed.
 */
internal class ControllerStepHolder(private val controller: ChooserController) : () -> Unit {
    override fun invoke() {
        controller.resetNavigation()
    }
}
