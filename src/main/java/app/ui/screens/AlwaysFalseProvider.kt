/*
 * Singleton function object that answers false on every call, whatever the state.
 */
package app.ui.screens

internal object AlwaysFalseProvider : () -> Boolean {
    override fun invoke() = false
}
