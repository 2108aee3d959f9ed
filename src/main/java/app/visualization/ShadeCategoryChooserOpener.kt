/*
 * Opens the shade category chooser for one chooser item. The item is put into the new fragment's
 * arguments, and the fragment is added synchronously to the right toolbox container under its own
 * tag.
 */
package app.visualization

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.activities.fragments.visualization.ToolShadeCategoryChooser
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewCategoryChooser

internal class ShadeCategoryChooserOpener(
    private val chooser: ConfigurationViewCategoryChooser
) : Function2<ToolViewController, FragmentManager, Unit> {

  override fun invoke(tool: ToolViewController, manager: FragmentManager) {
    val item = chooser
    val fragment: Fragment = ToolShadeCategoryChooser()
    val arguments = Bundle()
    // Because the item is kept in the arguments Bundle, it is restored if the fragment is
    // recreated.
    arguments.putSerializable("tool_shade_category_chooser_item_key", item)
    fragment.arguments = arguments
    // commitNow attaches the fragment before this method returns.
    tool
        .beginTransaction(manager, false)
        .add(
            R.id.visualization_toolbox_right_container,
            fragment,
            "tool_shade_category_chooser_fragment_tag"
        )
        .commitNow()
  }
}
