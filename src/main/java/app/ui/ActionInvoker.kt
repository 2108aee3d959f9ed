/*
 * Adapts a ViewAnimator to a no-argument function that runs its animation when invoked.
 */
package app.ui

class ActionInvoker(val action: ViewAnimator) : () -> Unit {
    override fun invoke() {
        action.runAnimation()
    }
}
