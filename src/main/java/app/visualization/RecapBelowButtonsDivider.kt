/*
 * Returns the recap divider view drawn below the bottom buttons, looked up by id in the
 * controller.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class RecapBelowButtonsDivider(private val container: BaseController) : () -> View {

    override fun invoke(): View {
        return container.findViewById(R.id.fragment_recap_bottom_below_buttons_divider)
    }
}
