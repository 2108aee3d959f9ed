package app.chooser

import com.talrerel.osmose.android.seguin.R.id as ViewIds
import com.talrerel.osmose.android.util.views.TalrerelTextView

/** Provides a lazy part chooser top selection text. */
class TopSelectionTextProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> TalrerelTextView {

	/**
	 * The cast fails at runtime if the view found is not an TalrerelTextView.
	 */
	override fun invoke() =
		viewHolder.findView(ViewIds.fragment_part_chooser_top_selection) as TalrerelTextView
}
