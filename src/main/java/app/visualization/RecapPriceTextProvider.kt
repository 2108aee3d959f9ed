/*
 * Reads the parent's priceContainer value on each call, casts it to ViewGroup and finds the recap
 * price TextView inside it.
 */
package app.visualization

import android.view.ViewGroup
import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

internal class RecapPriceTextProvider(private val parent: BaseController) : () -> TextView {
    override fun invoke(): TextView {
        return (parent.priceContainer.value as ViewGroup).findViewById(R.id.item_recap_price)
    }
}
