/*
 * An action that does nothing; invoking it only evaluates Unit.
 */
package app.home

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        Unit
    }
}
