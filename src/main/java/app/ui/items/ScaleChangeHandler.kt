/*
 * Runs the wrapped action, then reloads the item's value by calling its getter with the same
 * context.
 */
package app.ui.items

import android.content.Context
import java.math.BigDecimal

class ScaleChangeHandler(
    private val action: (Context, Double) -> Unit,
    private val item: DecimalItem,
) : (Context, Double) -> Unit {

    override fun invoke(context: Context, value: Double) {
        action(context, value)
        // BigDecimal(Double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625.
        item.setValue(BigDecimal(item.valueGetter(context)))
    }
}
