package app.visualization

import android.os.Bundle
import android.view.View
import app.bootstrap.ServiceLocator
import app.ui.AnimationType2
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * Runs once the view is ready. It loads the configuration without animation, adds the 3D view,
 * then the child fragment that matches the 3D mode.
 */
internal class FragmentShownAction(
    private val bundle: Bundle?,
    private val view: View,
    private val fragment: VisualizationMainFragment
) : (ToolViewController) -> Unit {

    override fun invoke(v: ToolViewController) {
        fragment.loadConfiguration(bundle, AnimationType2.INSTANT)
        // The 3D view (its libGDX surface) goes in the 3D container.
        fragment.childFragmentTransaction(Fragment3dReplacer)
        if (ServiceLocator.router.configurationStore.mode === Mode3d.WHITEPAGE_CAMERA) {
            fragment.childFragmentOperation(operation = AddCameraFragment)
        } else {
            fragment.childFragmentOperation(operation = StandardViewSetup)
        }
        // The pending block runs once and is cleared, so it never repeats.
        fragment.pendingBlock?.invoke(v)
        fragment.pendingBlock = null
        // Delayed by the platform's long animation time.
        view.postDelayed(
            androidx.constraintlayout.motion.widget.a_2(
                19,
                bundle,
                fragment
            ), v.resources.getInteger(android.R.integer.config_longAnimTime)
                .toLong()
        )
    }
}
