/*
 * Keeps a dimension's entry in the values map in step with its input, storing a value under the
 * key or removing the key when there is none.
 */
package app.catalog.ui

import app.catalog.Dimension2 as Dimension
import app.catalog.ParametricValues
import java.math.BigDecimal

object DecimalValues {
    fun coerceAndStore(values: ParametricValues, key: Dimension, holder: DimensionInputHolder, decimal: BigDecimal?): BigDecimal? {
        var result = decimal
        // Only a parsed value is range-checked, inclusive at both ends. With bounds 10 and 100, a
        // parsed 150 becomes null and the key is removed, while a passed-in decimal is stored as
        // given.
        if (result == null) {
            val candidate = holder.input.parseValue(true)
            result = if (candidate != null && candidate >= holder.minimum && candidate <= holder.maximum) candidate else null
        }
        with(values.dimensions) {
            if (result != null) {
                put(key, result)
            } else {
                remove(key)
            }
        }
        return result
    }
    fun isInRange(holder: DimensionInputHolder, decimal: BigDecimal?): Boolean {
        return decimal != null && decimal >= holder.minimum && decimal <= holder.maximum
    }
}
