/*
 * Looks up the recap price container through the parent on each call; the cast fails if that view
 * is not a ViewGroup.
 */
package app.visualization

import android.view.ViewGroup
import com.talrerel.osmose.android.seguin.R

internal class RecapPriceContainerProvider(private val parent: BaseController) : () -> ViewGroup {
    override fun invoke(): ViewGroup {
        return parent.findView(R.id.fragment_recap_price_container) as ViewGroup
    }
}
