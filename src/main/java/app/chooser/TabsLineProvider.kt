package app.chooser

import android.view.View
import com.talrerel.osmose.android.seguin.R.id as ViewIds

/** Provides a lazy line separating the tabs from the chooser. */
class TabsLineProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> View {

	/**
	 * Each call does a fresh lookup of the tabs line through the holder.
	 */
	override fun invoke() =
		viewHolder.findView(ViewIds.fragment_part_chooser_tabs_line)
}
