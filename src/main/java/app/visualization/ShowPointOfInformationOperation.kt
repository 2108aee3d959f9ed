/*
 * Shows a popup for one point of information over the visualization fragment. The point is wrapped
 * in a PointOfInterestItem and handed to the controller's popup with the ANIMATE animation type.
 * Unlike the fragment operations here, it works through the popup rather than through a fragment
 * transaction.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import app.popup.PointOfInterestItem
import app.ui.AnimationType2
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.core.model.objects.server.PointOfInformation

internal class ShowPointOfInformationOperation(
    private val visualizationFragment: VisualizationMainFragment,
    private val pointOfInformation: PointOfInformation,
) : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(operator: ToolViewController, fragmentManager: FragmentManager) {
        with(operator.popup) {
            show(
                visualizationFragment,
                PointOfInterestItem(pointOfInformation),
                AnimationType2.ANIMATE,
            )
        }
    }
}
