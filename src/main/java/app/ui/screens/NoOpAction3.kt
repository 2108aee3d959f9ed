/*
 * Empty no-argument callback, passed as the first argument to runSuspended by
 * FragmentActionLauncher.
 */
package app.ui.screens

/**
 * Do nothing.
 */
object NoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
