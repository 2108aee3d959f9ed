/*
 * Pushes the scene's current viewport width and height, read from its view state, into the given
 * tool.
 */
package app.visualization

import app.bootstrap.ServiceLocator
import app.scene.SceneController

internal object ViewportUpdater : Function1<ToolViewController, Unit> {
	override fun invoke(tool: ToolViewController) {
		// These casts throw if the located service is not a SceneController.
		tool.updateViewport(
			(ServiceLocator.get() as SceneController).viewState.viewportWidth,
			(ServiceLocator.get() as SceneController).viewState.viewportHeight
		)
	}
}
