/*
 * Answers on each call whether the container is still not initialized.
 */
package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container

/** Provides the chooser state. */
class ChooserStateProvider(
	private val container: Chooser_Container
) : () -> Boolean {

	override fun invoke() = container.isNotInitialized
}
