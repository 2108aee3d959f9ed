/*
 * Returns the recap's back-to-list button, looked up by id in the given controller.
 */
package app.visualization

import android.widget.Button
import com.talrerel.osmose.android.seguin.R

internal class RecapBackButtonGetter(private val container: BaseController) : () -> Button {

    override fun invoke(): Button {
        return container.findViewById(R.id.fragment_recap_backtolist)
    }
}
