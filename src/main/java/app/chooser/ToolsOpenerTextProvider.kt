package app.chooser

import com.talrerel.osmose.android.seguin.R.id as ViewIds
import com.talrerel.osmose.android.util.views.TalrerelTextView

/** Provides a lazy talrerel text view representing the text of the tools opener. */
class ToolsOpenerTextProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> TalrerelTextView {

	/**
	 * The cast fails at runtime if the view found is not an TalrerelTextView.
	 */
	override fun invoke() =
		viewHolder
			.findView(ViewIds.fragment_part_chooser_tools_opener_text) as TalrerelTextView


}
