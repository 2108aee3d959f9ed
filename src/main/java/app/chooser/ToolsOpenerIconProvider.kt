package app.chooser

import com.talrerel.osmose.android.seguin.R.id as ViewIds
import com.talrerel.osmose.android.util.views.TalrerelImageView

/** Provides a lazy talrerel image view representing the icon of the tools opener. */
class ToolsOpenerIconProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> TalrerelImageView {

	/**
	 * The cast fails at runtime if the view found is not an TalrerelImageView.
	 */
	override fun invoke() =
		viewHolder
			.findView(ViewIds.fragment_part_chooser_tools_opener_icon) as TalrerelImageView
}
