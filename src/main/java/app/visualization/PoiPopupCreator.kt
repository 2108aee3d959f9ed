/*
 * Builds a new ItemPopup on the visualization POI container, named "VisualisationPOIPopup" and
 * tied to the given fragment, on every call.
 */
package app.visualization

import androidx.fragment.app.Fragment
import app.popup.ItemPopup
import com.talrerel.osmose.android.seguin.R

internal class PoiPopupCreator(private val container: ToolViewController, private val fragment: Fragment) :
    () -> ItemPopup {

    override fun invoke(): ItemPopup {
        return ItemPopup(container.findViewById(R.id.visualization_poi_container), "VisualisationPOIPopup", fragment)
    }
}
