package app.chooser

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R.id as ViewIds

/** Provides a lazy part chooser rotate text. */
class RotateTextProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> TextView {

	/**
	 * The cast fails at runtime if the view found is not a TextView.
	 */
	override fun invoke() =
		viewHolder.findView(ViewIds.fragment_part_chooser_rotate_text) as TextView
}
