package operations

import android.view.View
import androidx.fragment.app.FragmentManager
import app.configurator.ConfiguratorButton
import app.visualization.ToolViewController

/**
 * Shows the capture button of the configurator's menu when [visible] (the camera tracks and no
 * capture is awaited), else hides it.
 */
class CaptureVisibility(private val visible: Boolean) : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(tool: ToolViewController, fragmentManager: FragmentManager) {
        tool.buttonView(ConfiguratorButton.PROJECT_CREATE_CAPTURE)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
