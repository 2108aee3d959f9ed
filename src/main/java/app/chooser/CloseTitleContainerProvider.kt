package app.chooser

import app.visualization.ConfiguratorTitleView
import com.talrerel.osmose.android.seguin.R.id as ViewIds

/** Provides a lazy configurator title view representing the close button for the chooser. */
class CloseTitleContainerProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> ConfiguratorTitleView {

	/**
	 * Each call wraps the found container view in a new ConfiguratorTitleView.
	 */
	override fun invoke() =
		ConfiguratorTitleView(
			viewHolder.findView(ViewIds.fragment_configurator_close_title_container)
		)
}
