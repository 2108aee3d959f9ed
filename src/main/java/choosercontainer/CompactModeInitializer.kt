package choosercontainer

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R

/** Whether the chooser shows its mini (compact) content. */
class CompactModeInitializer(private val container: Chooser_Container) : () -> Boolean {
    override fun invoke(): Boolean = container.resources.getBoolean(R.bool.enable_part_chooser_mini_content)
}
