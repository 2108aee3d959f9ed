/*
 * Reads the required TargetSelection from the container's arguments under the ToolChooserTargetKey
 * key. It throws if the arguments or the value are missing.
 */
package app.chooser

import android.os.Build
import app.configurator2.TargetSelection
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container

/** Returns the [TargetSelection] from the argument serializable value. */
class ToolTargetArgumentProvider(
	private val container: Chooser_Container
) : () -> TargetSelection {

	override fun invoke(): TargetSelection {
		val arguments = container.requireArguments()
		// API 33 and later use the typed getSerializable; older versions use the deprecated
		// untyped call with a nullable cast.
		val serializable = if (Build.VERSION.SDK_INT >= 33) {
			arguments.getSerializable("ToolChooserTargetKey", TargetSelection::class.java)
		} else {
			@Suppress("DEPRECATION")
			arguments.getSerializable("ToolChooserTargetKey") as TargetSelection?
		}
		return serializable
			?: throw IllegalStateException("Could not retrieve ToolChooserTargetKey serializable value.")
	}
}
