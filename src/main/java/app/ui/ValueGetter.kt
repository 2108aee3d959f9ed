/*
 * Supplier that returns the adapter's current enabled flag on each call.
 */
package app.ui

import showcase.ItemAdapter

internal class ValueGetter(private val state: ItemAdapter<*>) : () -> Any {
    override fun invoke() = state.enabled
}
