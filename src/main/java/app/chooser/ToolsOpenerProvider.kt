package app.chooser

import com.talrerel.osmose.android.seguin.R.id as ViewIds
import com.talrerel.osmose.android.util.views.layouts.TalrerelLinearLayout

/** Provides a lazy tools opener layout for the chooser. */
class ToolsOpenerProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> TalrerelLinearLayout {

	/**
	 * The cast fails at runtime if the view found is another layout type.
	 */
	override fun invoke() =
		viewHolder
			.findView(ViewIds.fragment_part_chooser_tools_opener) as TalrerelLinearLayout
}
