/*
 * Marks the visualization fragment's view initialization as pending and stores the given bundle as
 * its saved state. Both fields are set together on the fragment's viewInitializationPending
 * object.
 */
package app.visualization

import android.os.Bundle
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class VisualizationStateUpdate(
    private val bundle: Bundle,
    private val fragment: VisualizationMainFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewInitializationPending.apply {
                pending = true
                savedState = bundle
            }
        }
    }
}
