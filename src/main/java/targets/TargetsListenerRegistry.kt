package targets

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.ChooserConfigurableTargets
import listeners.ConfigurationListener
import java.util.LinkedHashSet

/**
 * The listeners of the configurable targets list of [fragment], told when a target configuration
 * is chosen.
 */
class TargetsListenerRegistry(val fragment: ChooserConfigurableTargets) {
    val listeners = LinkedHashSet<ConfigurationListener>()
}
