/*
 * Looks up the chooser container fragment by its tag and asks it to refresh its configuration
 * target.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container

internal object DorraRenCloser : Function2<ToolViewController, FragmentManager, Unit> {
	override fun invoke(tool: ToolViewController, manager: FragmentManager) {
		// The lookup is null when no fragment holds that tag, and then nothing happens.
		val container = manager.findFragmentByTag("DorraRenFragmentTag") as Chooser_Container?
		container?.refreshConfigurationTarget()
	}
}
