/*
 * Click handler that switches the given ToolRecap to its recap view, whatever view was clicked.
 */
package app.visualization

import android.view.View
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap

internal class ToolRecapFirstClickListener(
    private val recap: ToolRecap,
) : (View) -> Unit {
    override fun invoke(view: View) {
        recap.showRecapView()
    }
}
