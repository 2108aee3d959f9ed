/*
 * Fills a fragment transaction that swaps whatever sits in the tools container for the fragment
 * the container builds for one item. Animations are set before the replace so they apply to it.
 */
package app.chooser

import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.configurator.chooser.ChooserItem
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R

/** Replaces the chooser's child fragment with the one of the given item. */
class ChildFragmentReplaceAction(
	private val animate: Boolean,
	private val showing: Boolean,
	private val viewHolder: ConfiguratorToolsHolder,
	private val container: Chooser_Container,
	private val item: ChooserItem
) : (FragmentTransaction) -> Unit {

	override fun invoke(transaction: FragmentTransaction) {
		// Animated changes slide to the left when showing and to the right otherwise; a
		// non-animated change still fades in and out.
		if (animate) {
			if (showing) {
				transaction.setCustomAnimations(
					R.anim.slide_in_left, R.anim.slide_out_left
				)
			} else {
				transaction.setCustomAnimations(
					R.anim.slide_in_right, R.anim.slide_out_right
				)
			}
		} else {
			transaction.setCustomAnimations(
				android.R.anim.fade_in, android.R.anim.fade_out
			)
		}
		// The target is the id of the view behind shadeToolsContainer, and the cast throws if that
		// view is not a ViewGroup.
		transaction.replace(
			(viewHolder.shadeToolsContainer.value as ViewGroup).id,
			container.navigationFragmentOf(item)
		)
	}
}
