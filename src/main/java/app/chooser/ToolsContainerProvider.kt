package app.chooser

import com.talrerel.osmose.android.seguin.R.id as ViewIds
import com.talrerel.osmose.android.util.views.layouts.TalrerelFrameLayout

/** Provides a lazy frame layout container of chooser tools. */
class ToolsContainerProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> TalrerelFrameLayout {

	/**
	 * The cast fails at runtime if the view found is not an TalrerelFrameLayout.
	 */
	override fun invoke() =
		viewHolder
			.findView(ViewIds.fragment_part_chooser_tools_container) as TalrerelFrameLayout
}
