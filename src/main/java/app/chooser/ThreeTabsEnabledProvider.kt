package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R

/** Provides whether tabs display mode are three tabs. */
class ThreeTabsEnabledProvider(
	private val container: Chooser_Container
) : () -> Boolean {

	/**
	 * Read from a boolean resource, so it can differ per resource configuration.
	 */
	override fun invoke() =
		container.resources.getBoolean(R.bool.activate_part_chooser_threetabs)
}
