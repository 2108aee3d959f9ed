/*
 * Adds the removal of one fixed fragment to a given transaction, setting the platform fade
 * animations first so they apply to that removal.
 */
package app.chooser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/** Removes the given child fragment with a fade. */
class ChildFragmentRemoveAction(
	private val fragment: Fragment
) : (FragmentTransaction) -> Unit {

	override fun invoke(transaction: FragmentTransaction) {
		transaction.setCustomAnimations(
			android.R.anim.fade_in, android.R.anim.fade_out
		)
		transaction.remove(fragment)
	}
}
