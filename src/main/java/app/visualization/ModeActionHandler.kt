/*
 * Runs the action tied to the scene's current 3D mode and reports whether that mode had one.
 */
package app.visualization

import app.bootstrap.ServiceLocator
import app.capture.DispatchCaptureAction
import app.capture.ResetCaptureAction
import app.capture.SaveCaptureAction
import app.command.ActionCommand
import app.scene.SceneController

internal object ModeActionHandler : Function0<Boolean> {
	/**
	 * Returns false for every ordinal other than 3, 7, 8 and 9.
	 */
	override fun invoke(): Boolean {
		val controller = ServiceLocator.get() as SceneController
		val mode = controller.viewState.mode3d
		val capture = controller.captureController
		// Selects the action from the position of the mode in Mode3d
		return when (mode.ordinal) {
			// Matching is on ordinal, so reordering the Mode3d constants changes which action each
			// mode runs.
			7 -> {
				val new = ActionCommand(11)
				new.payload = null
				new.listener = null
				new.execute()
				true
			}
			8 -> {
				val action = ResetCaptureAction
				capture.dispatch(action)
				true
			}
			9 -> {
				val action = SaveCaptureAction
				capture.dispatch(action)
				true
			}
			// Dispatches onto the capture queue itself, passing the queue into the action, rather
			// than going through the capture controller.
			3 -> {
				val captureQueue = capture.captureQueue
				captureQueue.dispatch(DispatchCaptureAction(captureQueue))
				true
			}
			else -> false
		}
	}
}
