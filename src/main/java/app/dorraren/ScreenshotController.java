/*
 * Runs one screenshot at a time through RenderWaitState. takeScreenshot only starts from IDLE: it
 * moves to WAITING_3D_STATE, stores a ShareRequest and dispatches the actions that start the
 * capture. onScreenshotReceived keeps the file and dispatches ScreenshotReceivedOp only in
 * WAITING_RESULT, otherwise it reports a silent error, and in both cases it returns to IDLE.
 * onScreenshotError also returns to IDLE, reports the localised error and dispatches DisposeOp.
 * Every state change goes through setState, which dispatches a ScreenshotIndicatorAction with the
 * old state.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.enums.enums_3d.DimensionDisplayMode;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.callbacks.NoOpCallback;
import app.capture.CaptureSource;
import app.command.CommandBuilder;
import app.debug.report.ErrorReporter;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import common.ErrorTextProvider;
import app.events2.UserAction;
import app.state.ControllerRegistry;
import kotlin.jvm.internal.Intrinsics;
import app.configsync.JobType;

import java.io.File;

public final class ScreenshotController extends ControllerRegistry {
    /**
     * Starts as IDLE from the constructor and is changed only through setState.
     */
    public RenderWaitState state;

    public ShareRequest request;

    /**
     * Survives the return to IDLE, so it still names the last screenshot after the capture ends.
     */
    public File screenshotFile;

    public static final void onScreenshotError(ScreenshotController controller, Throwable throwable) {
        controller.getClass();
        // The state goes back to IDLE before the report, so a new screenshot can be requested even
        // if reporting fails.
        controller.setState(RenderWaitState.IDLE);
        AppController.locator.getClass();
        ErrorReporter reporter = ServiceLocator.getAppImplementation();
        StateLogHelper helper = StateLogger.helper;
        String message = Model.instance().text(Strings.ERROR_SCREENSHOT_CREATION);
        Intrinsics.checkNotNullExpressionValue(message, "instance().text(Strings.ERROR_SCREENSHOT_CREATION)");
        ErrorTextProvider error = new ErrorTextProvider(message, 9, throwable);
        helper.getClass();
        reporter.report(StateLogHelper.wrapError(error).state);
        // DisposeOp is dispatched last, after the error has been reported.
        controller.dispatch(DisposeOp.instance);
    }

    /**
     * Same as the static form, for this controller.
     */
    public final void onScreenshotError(Throwable throwable) {
        onScreenshotError(this, throwable);
    }

    /**
     * Returns null both before any screenshot and when the file has since been deleted, although
     * screenshotFile still points to it in the second case.
     */
    public final File getScreenshotFile() {
        File file = this.screenshotFile;
        boolean exists = false;
        if(file != null) {
            exists = file.exists();
        }
        if(exists) {
            return this.screenshotFile;
        } else {
            return null;
        }
    }

    public final void onScreenshotReceived(File file) {
        // A screenshot arriving in any other state, IDLE or WAITING_3D_STATE included, is not
        // stored and is only reported as a silent IllegalStateException.
        if(this.state == RenderWaitState.WAITING_RESULT) {
            this.screenshotFile = file;
            this.dispatch(new ScreenshotReceivedOp(this, file));
        } else {
            AppController.locator.getClass();
            ErrorReporter reporter = ServiceLocator.getAppImplementation();
            StateLogHelper helper = StateLogger.helper;
            IllegalStateException error = new IllegalStateException("Received a screenshot, but no screenshots should have been loading.");
            helper.getClass();
            reporter.report(StateLogHelper.wrapSilentError(error).state);
        }

        // This command runs whenever internal screenshots are disabled, whether or not the
        // screenshot was expected.
        if(!ModelConfiguration.areInternalScreenshotsEnabled) {
            CommandBuilder command = new CommandBuilder(6);
            command.callback = new NoOpCallback();
            command.execute();
        }

        // The controller always ends IDLE here, so an unexpected screenshot also resets it.
        this.setState(RenderWaitState.IDLE);
    }

    public final void setState(RenderWaitState value) {
        RenderWaitState oldValue = this.state;
        // Setting the same state again returns early, so no indicator action is dispatched for a
        // change that did not happen.
        if(value == oldValue) {
            return;
        }

        this.state = value;
        this.dispatch(new ScreenshotIndicatorAction(this, oldValue));
    }

    public final void takeScreenshot(JobType screenshotType, UserAction user, CaptureSource source, DimensionDisplayMode mode) {
        Intrinsics.checkNotNullParameter(screenshotType, "screenshotType");
        // Requests made while a screenshot is in progress are dropped, so the request of the first
        // one stays in place.
        if(this.state == RenderWaitState.IDLE) {
            this.setState(RenderWaitState.WAITING_3D_STATE);
            this.request = new ShareRequest(screenshotType, user);
            this.dispatch(ScreenshotAction.instance);
            this.dispatch(new ScreenshotTextAction(this, source, mode));
        }
    }

    /**
     * Bit 4 of i replaces captureSource with null and bit 8 replaces mode with null; for example i
     * = 12 passes null for both, and i = 4 only for captureSource.
     */
    public static void takeScreenshotDefault(ScreenshotController controller, JobType screenshotType, UserAction user, CaptureSource captureSource, DimensionDisplayMode mode, int i, Object obj) {
        if((i & 4) != 0) {
            captureSource = null;
        }

        if((i & 8) != 0) {
            mode = null;
        }

        controller.takeScreenshot(screenshotType, user, captureSource, mode);
    }

    /** The request of the screenshot taken last (or being taken), or null before the first one. */
    public final ShareRequest pendingRequest() {
        return this.request;
    }

    public static final ShareRequest getRequest(ScreenshotController controller) {
        return controller.request;
    }

    public static final RenderWaitState getState(ScreenshotController controller) {
        return controller.state;
    }

    /**
     * This and setStateFrom do the same thing: both forward to the instance setState, with its
     * no-change check.
     */
    public static final void setState(ScreenshotController controller, RenderWaitState newState) {
        controller.setState(newState);
    }

    public static final void setStateFrom(ScreenshotController controller, RenderWaitState newState) {
        controller.setState(newState);
    }

    static {
        new ScreenshotControllerCompanion(null);
    }

    public ScreenshotController() {
        super(1);
        this.state = RenderWaitState.IDLE;
    }

    /** The screenshot taken last, as the configurator screen saves and restores it. */
    public final File getFile() {
        return this.screenshotFile;
    }

    /**
     * Sets the file directly, without touching the state or dispatching anything.
     */
    public final void setFile(File file) {
        this.screenshotFile = file;
    }

    /** The screenshot taken last (its file may have been deleted since), or null. */
    public final File lastScreenshotFile() {
        return this.screenshotFile;
    }
}
