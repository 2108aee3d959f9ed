package app.visualization

import android.app.Activity
import android.view.View
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import tracking.CameraState
import showcase.BaseChooserHolder

/**
 * The views of a screen that shows the configurator's tutorial in the middle of its scene
 * ([centerView], set once the views are made).
 */
abstract class FragmentHost(root: View) : BaseChooserHolder(root) {
    @JvmField
    var centerView: VisualizationTutoViewHolder? = null

    /**
     * The background of the screen's bottom menu bar, when it has one: it takes the height of the
     * menu's buttons each time their layout changes (see LayoutChangeListener).
     */
    @JvmField
    var bottomBarBackground: View? = null

    /**
     * Shows in [centerView] where the AR session of [mode] stands, from how the camera is held
     * ([cameraState]): while it looks down to the floor the marker is searched for there, else
     * the session is still initializing. The other modes leave the tutorial as it is.
     */
    fun applyMode(mode: Mode3d, cameraState: CameraState?) {
        if (mode != Mode3d.AR) return
        val activity = context as? Activity ?: return
        val view = centerView ?: return
        view.setContent(
            activity,
            if (cameraState?.looksDown() == true) VisualizationTutoState.AR_MARKER_SEARCH
            else VisualizationTutoState.AR_MARKER_INITIALIZING
        )
    }
}
