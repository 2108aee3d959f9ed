package app.recap

import app.html.CssClasses
import app.html.EmailHtml
import com.talrerel.osmose.core.model.interfaces.Priceable
import com.talrerel.osmose.core.model.utils.PriceUtils
import functions.PriceComputation
import java.math.BigDecimal

/**
 * Writes the price line of a recap row: the price of [quantity] times [item], as the display
 * settings in force show it, in a block of class [cssClass] at the end of [html].
 */
internal class PriceLineAction(
    private val item: Priceable,
    private val quantity: BigDecimal,
    private val html: StringBuilder,
    private val cssClass: String,
) : PriceComputation<Unit> {
    override fun call(priceable: Priceable) {
        val total = priceable.price().multiply(quantity)
        EmailHtml.appendBlock(html, PriceUtils.priceAsString(item.catalog(), total), CssClasses(cssClass))
    }
}
