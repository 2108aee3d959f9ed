/*
 * Sets a lazily created grid's column count from an integer resource, so the count can change with
 * resource qualifiers.
 */
package app.catalog.ui

internal class ParametricColumnCountSetter(
    val columnResId: Int,
) : (LazyCacheViewHolder) -> Unit {
    
    override fun invoke(holder: LazyCacheViewHolder) {
    	holder.lazyDelegate.value.columnCount = holder.resources.getInteger(columnResId)
    }
}
