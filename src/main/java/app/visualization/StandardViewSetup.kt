package app.visualization

import androidx.fragment.app.FragmentManager

/**
 * Sets up the scene of the modes that do not film with the camera: the camera fragment, if one was
 * added (see [AddCameraFragment]), is removed.
 */
internal object StandardViewSetup : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(views: ToolViewController, fragmentManager: FragmentManager) {
        RemoveCameraFragmentOperation(views, fragmentManager)
    }
}
