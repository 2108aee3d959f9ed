/*
 * Sets or clears each form field's error. Dimensions in errorFields show their entry's message,
 * other mapped dimensions are cleared, and dimensions missing from the holder's map are skipped.
 */
package app.catalog.ui

import app.catalog.Dimension2

class ContactFormErrorsBinder(
    private val errorFields: Set<Dimension2>
) : (GridViewHolder) -> Unit {

    override fun invoke(holder: GridViewHolder) {
        Dimension2.values().forEach { dimension ->
            val entry: DimensionInputHolder? = holder.map[dimension]
            if (entry != null) {
                val newError = if (errorFields.contains(dimension)) entry.errorMessage else null
                entry.inputLayout.error = newError
            }
        }
    }
}
