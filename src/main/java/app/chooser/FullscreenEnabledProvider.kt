/*
 * Reads a boolean resource through the container's resources on each call, so the answer follows
 * the active resource qualifiers.
 */
package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R

/** Provides the fullscreen state. */
class FullscreenEnabledProvider(
	private val container: Chooser_Container
) : () -> Boolean {

	override fun invoke() =
		container.resources.getBoolean(R.bool.enable_part_chooser_fullscreen)
}
