/*
 * Re-applies the chooser's expanded state from its auto-open flag.
 */
package app.chooser

class ChooserRefreshAction(private val viewHolder: ConfiguratorToolsHolder) : () -> Unit {

	override fun invoke() {
		viewHolder.setChooserExpandedFrom(viewHolder.isAutoOpenChooser)
	}
}
