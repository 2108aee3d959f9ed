package app.chooser

import app.configurator.chooser.ChooserItem
import app.dorraren.ChooserCategory
import app.dorraren.ShadeSelection
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container

/** An operation displaying tabs from a [ShadeSelection]. */
class ChooserSelectionTask(

	/** What to show. Display nothing if null. */
	private val selection: ShadeSelection?,

	/** Where to show. */
	private val container: Chooser_Container,

	/** Which items to add. */
	private val items: List<ChooserItem>
) : () -> Unit {

	override fun invoke() {
		val value = selection ?: return
		// Sections the container doesn't offer are ignored, so nothing is filtered or added for
		// them.
		if (value.source !in container.sections) return

		container.filterTabsBySection(value.source)
		container.tabs.addAll(items)
		// Only the shades category selects a default tab, and only when the container asks for
		// one.
		if (value.source == ChooserCategory.SHADES && container.needsDefaultTab) {
			container.selectFirstShadesTab()
		}
	}
}
