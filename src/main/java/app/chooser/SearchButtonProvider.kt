/*
 * Looks up the search button in the holder's top view rather than through findView; the declared
 * return type sets the view type findViewById infers.
 */
package app.chooser

import com.talrerel.osmose.android.seguin.R.id as ViewIds
import com.talrerel.osmose.android.util.views.TalrerelImageButton

/** Provides a lazy part chooser search button. */
class SearchButtonProvider(
	private val viewHolder: ConfiguratorToolsHolder
) : () -> TalrerelImageButton {

	override fun invoke(): TalrerelImageButton =
		viewHolder.topView.findViewById(ViewIds.fragment_configurator_title_search_button)
}
