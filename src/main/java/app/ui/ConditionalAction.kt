/*
 * Runs the wrapped action only if the adapter's enabled flag is true at the moment of invocation.
 */
package app.ui

import showcase.ItemAdapter

internal class ConditionalAction(
        private val state: ItemAdapter<*>,

        private val action: () -> Any?
) : () -> Unit {

    override fun invoke() {
        if (state.enabled) {
            action()
        }
    }
}
