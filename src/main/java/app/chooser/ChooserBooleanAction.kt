package app.chooser

import app.dorraren.ChooserMode
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container

/**
 * In [ChooserMode.BOTH] mode, goes back to the first tab when another tab is visible; otherwise
 * refreshes the configuration target. Falls back to the given default value when neither applies.
 *
 * @see Chooser_Container.onTabClicked
 */
class ChooserBooleanAction(
	private val container: Chooser_Container
) : (ConfiguratorToolsHolder, () -> Boolean) -> Boolean {

	override fun invoke(
		configuratorToolsHolder: ConfiguratorToolsHolder,
		defaultValue: () -> Boolean
	): Boolean {
		// Without a navigation state, the caller's default decides the result.
		val state = container.navigationState ?: return defaultValue()
		// indexOf gives -1 for an absent tab, so only a visible tab after the first one goes back
		// to the first.
		if (state.chooserMode == ChooserMode.BOTH
			&& container.tabs.indexOf(container.visibleTab) > 0
			&& container.tabs.isNotEmpty()
		) {
			container.onTabClicked(container.tabs[0])
			return true
		} else if (container.refreshConfigurationTarget()) return true

		return defaultValue()
	}
}
