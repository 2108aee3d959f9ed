/*
 * On a true signal, moves the screenshot controller to WAITING_RESULT and then takes the
 * screenshot. With internal screenshots enabled, it runs a ScreenshotCommand with one retry.
 * Otherwise it posts a ScreenshotCheckOp to the controller. A false signal does nothing.
 */
package app.dorraren;

import app.command.ScreenshotCommand;
import app.task.ScreenshotTask;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import io.reactivex.rxjava3.functions.Consumer;

public final class ScreenshotTrigger implements Consumer<Boolean> {

	public final ScreenshotController screenshotHost;

	public ScreenshotTrigger(
			final ScreenshotController screenshotController
	) {
		this.screenshotHost = screenshotController;
	}

	@Override
	public void accept(final Boolean ready) {
		// A null Boolean throws NullPointerException on unboxing.
		if (ready) {
			final RenderWaitState state = RenderWaitState.WAITING_RESULT;
			final ScreenshotController host = screenshotHost;
			// The state is set before either screenshot path starts.
			ScreenshotController.setState(host, state);
			if (ModelConfiguration.areInternalScreenshotsEnabled) {
				final ScreenshotTask command = new ScreenshotCommand(4);
				command.maxRetries = 1;
				command.execute();
			}
			else {
				host.post(new ScreenshotCheckOp(host));
			}
		}
	}
}
