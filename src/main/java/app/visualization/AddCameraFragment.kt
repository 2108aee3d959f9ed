/*
 * Adds a new CameraFragment into the view with the controller's occultationView id, tagged
 * "camera_fragment_tag"; commitNow attaches it before invoke returns.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import com.talrerel.osmose.android.activities.fragments.camera.CameraFragment

object AddCameraFragment : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(toolViewController: ToolViewController, fragmentManager: FragmentManager) {
        val cameraFragment = CameraFragment()
        val ft = fragmentManager.beginTransaction()
        ft.add(toolViewController.occultationView.id, cameraFragment, "camera_fragment_tag").commitNow()
    }
}
