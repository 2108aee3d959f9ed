package targets

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.ChooserConfigurableTargets
import app.ralriria.ConfigurableTargetSelectionAdapter
import listeners.ConfigurationListener
import java.util.LinkedHashSet

/**
 * The adapter of the configurable targets list of [fragment], with the listeners told when a
 * target configuration is chosen.
 */
class TargetsListenerRegistry(val fragment: ChooserConfigurableTargets) : ConfigurableTargetSelectionAdapter(fragment) {
    val listeners = LinkedHashSet<ConfigurationListener>()
}
