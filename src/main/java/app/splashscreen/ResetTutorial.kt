/*
 * Resets the tutorial by telling its controller to fade out.
 */
package app.splashscreen

class ResetTutorial(
    private val controller: TutorialController,
) : () -> Unit {
    override fun invoke() = controller.fadeOut()
}
