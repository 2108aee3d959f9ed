/*
 * Passes the visibility flag to updateCameraState on each hosted fragment; every fragment must be
 * a VisualizationMainFragment or the cast throws ClassCastException.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

class FragmentsShowOp(val visible: Boolean) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        controllerOp.fragmentHost.fragments.forEach { listener ->
            (listener as VisualizationMainFragment).updateCameraState(visible)
        }
    }
}
