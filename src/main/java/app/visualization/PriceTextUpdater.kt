/*
 * Shows the price container only for a non-null text, then passes the text, null included, to
 * AnimationHelper.applyText.
 */
package app.visualization

import android.view.View
import app.ui.AnimationHelper

internal class PriceTextUpdater(private val text: String?) : (BaseController) -> Unit {

    override fun invoke(v: BaseController) {
        v.priceContainer.value.visibility = if (text != null) View.VISIBLE else View.GONE
        val textView = v.priceText
        AnimationHelper.applyText(textView, text)
    }
}
