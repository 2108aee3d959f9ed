package visualization

import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecapItem
import com.talrerel.osmose.android.adapters.ToolRecapPhotoAdapter
import controllerimpl.RecapControllerImpl

/**
 * Makes the photo adapter of the recap's item panel for the configuration the recap shows (its
 * furniture and category set the photos' styles); without one, the panel keeps no adapter.
 */
class AdapterInitializer(private val fragment: ToolRecapItem) : () -> Unit {
    override fun invoke() {
        val configuration = (fragment.controller as RecapControllerImpl?)?.selectedConfiguration ?: return
        val furniture = configuration.furniture()
        fragment.adapter = ToolRecapPhotoAdapter(fragment, fragment, furniture, furniture.parent())
    }
}
