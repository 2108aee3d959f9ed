package commands

import app.bootstrap.ServiceLocator
import app.capture.CaptureSource
import app.capture.CaptureUpdateType
import app.data.environmentData
import app.dorraren.ControllerOperation
import app.singletons.Database
import com.badlogic.gdx.graphics.PerspectiveCamera
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator
import core.CameraContext
import java.io.File

/**
 * A capture step of the configurator, chosen by its [kind]:
 * - [CREATE_CAPTURE] (0): captures what the 3D view shows, with the camera that looks at it, on
 *   the render thread; the capture is published to [Database.captureSources], where the capture
 *   controller picks it up as a new user capture.
 * - [SAVE_CAPTURE] (5): keeps the camera the user straightened on the current capture (writes it
 *   to the saved project) and goes back to the capture's mode.
 * - [RESET_CAPTURE] (7): puts the current capture back as the photo gave it (no mask, the camera
 *   computed from the photo), writes it to the saved project and goes back to the capture's mode.
 *
 * [onSuccess] is given the capture (its source for [CREATE_CAPTURE]) once done; [onFailure] is
 * given any error. Either may be null.
 */
class ActionCommand(val kind: Int) {
    var onSuccess: OnSuccessListener<Any?>? = null
    var onFailure: OnFailureListener? = null

    /** Runs the step: a capture on the next frame of the 3D view, the others on the controller. */
    fun execute() {
        when (kind) {
            CREATE_CAPTURE -> CaptureFrame(this).submit()
            SAVE_CAPTURE, RESET_CAPTURE -> ServiceLocator.getRouter().controllerOp { finishEditing(it) }
            else -> fail(IllegalStateException("Unknown action kind $kind"))
        }
    }

    private fun finishEditing(controller: ControllerOperation) {
        try {
            val capture = controller.configurationStore.selection.project.environment().currentBaseCapture()
                ?: throw IllegalStateException("No capture to ${if (kind == SAVE_CAPTURE) "save" else "reset"}")
            if (kind == RESET_CAPTURE) {
                capture.setMask(null)
                capture.resetToOriginalCamera()
            }
            // A capture of an unsaved project has no row yet: updateCapture skips it.
            environmentData.updateCapture(capture, CaptureUpdateType.VERTICALITY)
            controller.dialogQueue.dismiss(DialogType.SAVING)
            controller.applyMode3d(capture.associated3dMode())
            onSuccess?.onSuccess(capture)
        } catch (e: Exception) {
            controller.dialogQueue.dismiss(DialogType.SAVING)
            fail(e)
        }
    }

    private fun fail(error: Throwable) {
        val listener = onFailure ?: throw error
        listener.onFailure(error as? Exception ?: RuntimeException(error))
    }

    /**
     * Reads the 3D view's camera on the render thread, then has the frame written (app.command's
     * capture) and publishes the file with that camera.
     */
    private class CaptureFrame(private val command: ActionCommand) : history.Command() {
        init {
            name = "ActionCommand(${command.kind})"
            errorCallback = io.reactivex.rxjava3.functions.Consumer { command.fail(it) }
        }

        override fun execute(ctx: CameraContext) {
            val camera = ctx.manipulator?.camera ?: throw IllegalStateException("No 3D view to capture")
            val fov = (camera as? PerspectiveCamera)?.fieldOfView ?: CameraManipulator.BASE_FOV
            val position = camera.position.cpy()
            val direction = camera.direction.cpy()
            val up = camera.up.cpy()
            val frame = app.command.Command(app.command.Command.CAPTURE)
            frame.errorCallback = errorCallback
            frame.dispatcher = { file: File ->
                val source = CaptureSource(file.path, null, fov, position, direction, up)
                Database.captureSources.tryEmit(source)
                command.onSuccess?.onSuccess(source)
            }
            frame.post()
        }

        /** A capture changes nothing in the scene. */
        override fun undo(ctx: CameraContext) = Unit
    }

    companion object {
        const val CREATE_CAPTURE = 0
        const val SAVE_CAPTURE = 5
        const val RESET_CAPTURE = 7
    }
}
