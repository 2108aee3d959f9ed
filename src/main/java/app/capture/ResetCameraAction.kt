/*
 * Resets the first user capture of the scene's environment to its original camera. When the
 * current mode displays captures, it also pushes that camera's position, direction, up vector and
 * field of view to the engine through a ManipAction. If first() returns null, nothing happens.
 */
package app.capture

import app.dorraren.ControllerOperation
import app.engine.ManipAction
import app.engine.camera.UpVectors
import app.math.Point3D
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.ManipListener

object ResetCameraAction : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        with(operation.configurationStore) {
            scene.project.environment().userCaptures().first()?.also { capture ->
                capture.resetToOriginalCamera()
                // The capture is always reset, but the engine camera is only moved in modes that
                // display the capture.
                if (mode.displayCapture()) {
                    UpVectors().apply {
                        // Each vector is copied component by component into a new Point3D, so
                        // UpVectors gets its own points rather than the capture's objects.
                        position = capture.cameraPosition.let { Point3D(it.x, it.y, it.z) }
                        direction = capture.cameraDirection.let { Point3D(it.x, it.y, it.z) }
                        up = capture.cameraUp.let { Point3D(it.x, it.y, it.z) }
                        fov = capture.fov
                    }.let { upVectors ->
                        val manipListener = ManipListener(2)
                        ManipAction(0, 0).apply {
                            camera = upVectors
                            callback = null
                            listener = manipListener
                        }.execute()
                    }
                }
            }
        }
    }
}
