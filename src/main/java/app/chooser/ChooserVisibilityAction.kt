/*
 * Applies three visibility flags to the chooser views each time it runs, using GONE so hidden
 * views take no layout space.
 */
package app.chooser

import android.view.View
import androidx.appcompat.widget.SwitchCompat

/** Shows or hides the chooser's bottom view, switch and tools. */
class ChooserVisibilityAction(
	private val viewHolder: ConfiguratorToolsHolder,
	private val titleVisible: Boolean,
	private val switchVisible: Boolean,
	private val toolsVisible: Boolean
) : () -> Unit {

	override fun invoke() {
		// The title flag drives the bottom view.
		viewHolder.bottomView.visibility = if (titleVisible) View.VISIBLE else View.GONE
		(viewHolder.doubledSwitch.value as SwitchCompat).visibility =
			if (switchVisible) View.VISIBLE else View.GONE
		viewHolder.applyEverywhereSwitch.visibility =
			if (!toolsVisible) View.GONE else View.VISIBLE
	}

}
