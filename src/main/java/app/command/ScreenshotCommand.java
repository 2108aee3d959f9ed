package app.command;

import java.io.File;

import app.dorraren.ControllerOperation;
import app.task.ScreenshotTask;
import kotlin.Unit;

/**
 * The internal screenshot of the 3D view (kind 4): a capture of the view (a {@link Command} of
 * kind 6) whose file goes to the configurator's screenshot controller. A capture that fails is
 * tried again while {@link #maxRetries} allows it; the last failure reaches the screenshot
 * controller as a screenshot error.
 */
public final class ScreenshotCommand extends ScreenshotTask {
    public final int kind;

    public ScreenshotCommand(final int kind) {
        this.kind = kind;
    }

    @Override
    public void execute() {
        final Command command = new Command(Command.CAPTURE);
        command.dispatcher = this::onCaptured;
        command.errorCallback = this::onFailed;
        command.execute();
    }

    private Unit onCaptured(final File file) {
        ControllerOperation.getInstance().getScreenshotController().onScreenshotReceived(file);
        return Unit.INSTANCE;
    }

    private void onFailed(final Throwable error) {
        if (maxRetries > 0) {
            maxRetries--;
            execute();
        } else {
            ControllerOperation.getInstance().getScreenshotController().onScreenshotError(error);
        }
    }
}
