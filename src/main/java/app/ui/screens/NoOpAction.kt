/*
 * Singleton callback whose invocation has no effect at all.
 */
package app.ui.screens

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
