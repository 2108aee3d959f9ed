/*
 * Reloads the chooser tabs, then either shows the item's fragment in the tools container or, with
 * no item, removes the fragment found there. Both paths go through the container's child fragment
 * transaction helper.
 */
package app.chooser

import app.configurator.chooser.ChooserItem
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container

/** Refreshes the chooser tabs, then shows the fragment of the given item or removes the current one. */
class ChooserSetupAction(
	private val container: Chooser_Container,
	private val item: ChooserItem?,
	private val animate: Boolean,
	private val showing: Boolean
) : (ConfiguratorToolsHolder) -> Unit {

	override fun invoke(toolsHolder: ConfiguratorToolsHolder) {
		container.refreshChooserTabs()
		container.requestTabsReload()

		if (item != null) {
			container.childFragmentTransaction(
				ChildFragmentReplaceAction(
					animate = animate,
					showing = showing,
					viewHolder = toolsHolder,
					container = container,
					item = item
				)
			)
		} else {
			val fragment =
				container.childFragmentManager.findFragmentById(toolsHolder.shadeToolsContainer.value.id)
			// If the container holds no fragment, there is nothing to remove and no transaction is
			// started.
			if (fragment == null) return

			container.childFragmentTransaction(ChildFragmentRemoveAction(fragment))
		}
	}
}
