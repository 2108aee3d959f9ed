package app.visualization

import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecapItem

/**
 * Shows the details of the recap's selected configuration in its container (unless they show
 * already), fading in when the recap is visible.
 */
internal class RecapPhotoItem(private val recap: ToolRecap, private val animate: Boolean) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) =
        showRecapChild(fragmentManager, recap, animate, ToolRecapItem::class.java) { ToolRecapItem() }
}
