/*
 * Returns the controller's fragment_recap_empty view, looked up anew on every call.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class EmptyRecapLookup(private val controller: BaseController) : Function0<View> {
    override fun invoke(): View {
        return controller.findView(R.id.fragment_recap_empty)
    }
}
