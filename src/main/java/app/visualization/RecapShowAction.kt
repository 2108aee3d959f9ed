/*
 * Defers a FragmentShownAction for the same bundle, view and fragment until the fragment reports
 * its view ready.
 */
package app.visualization

import android.os.Bundle
import android.view.View
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class RecapShowAction(
    private val bundle: Bundle?,
    private val view: View,
    private val fragment: VisualizationMainFragment
) : () -> Unit {

    override fun invoke() {
        fragment.runOnViewReady(FragmentShownAction(bundle, view, fragment))
    }
}
