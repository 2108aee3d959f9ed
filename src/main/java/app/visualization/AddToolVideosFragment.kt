/*
 * Adds a ToolVideos fragment to the right toolbox container using the controller's own
 * transaction. The fragment is given navigation mode NORMAL, no controller, and the configured
 * furniture's id under "VideoListFurnitureKey". commitNow attaches it before invoke returns.
 */
package app.visualization

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.screens.OpeningMode as NavigationMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.ToolVideos
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Configuration

class AddToolVideosFragment(private val configuration: Configuration) : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        toolViewController: ToolViewController,
        fragmentManager: FragmentManager
    ) = toolViewController.beginTransaction(fragmentManager, false)
        .add(
            R.id.visualization_toolbox_right_container,
            ToolVideos().apply {
                arguments = Bundle().apply {
                    BaseFragment.putModeAndController(this, NavigationMode.NORMAL, null)
                    // The furniture id is read from configuration each time invoke runs, not when
                    // the action is built.
                    putLong("VideoListFurnitureKey", configuration.furniture().id())
                }
            },
            "tool_videos_fragment_tag"
        )
        .commitNow()
}
