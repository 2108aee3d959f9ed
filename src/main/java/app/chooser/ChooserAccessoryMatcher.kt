package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.core.model.objects.server.Accessory

/** Shows the shades tabs when the loaded part matches the given instance and accessory location. */
class ChooserAccessoryMatcher(
	private val container: Chooser_Container,
	private val parentId: Long,
	private val accessory: Accessory
) : (ConfiguratorToolsHolder) -> Unit {

	override fun invoke(configuratorToolsHolder: ConfiguratorToolsHolder) {
		// Without a navigation state or part loading info, the shades tabs stay as they are.
		val loadingInfo = container.navigationState?.partLoadingInfo ?: return
		// Both the instance and the accessory location's parent must match before the shades tabs
		// are shown.
		if (loadingInfo.instanceId == parentId
			&& loadingInfo.accessoryInstanceId == accessory.relationship().location().parentId
		) {
			container.showShadesTabs()
		}
	}
}
