/*
 * Reports a throwable through the app's error reporter, wrapped with wrapSilentError, and then
 * posts ResetOp to the screenshot controller. The report always happens before the reset is
 * posted.
 */
package app.dorraren;

import static app.bootstrap.AppController.ServiceLocator;
import app.debug.report.ErrorReporter;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ThreeDErrorHandler implements Consumer<Throwable> {

	public final ScreenshotController host;

	public ThreeDErrorHandler(final ScreenshotController presenter) {
		this.host = presenter;
	}

	@Override
	public void accept(
			final Throwable throwable
	) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		final ErrorReporter reporter = ServiceLocator.getErrorReporter();
		reporter.report(StateLogHelper.wrapSilentError(throwable).state);
		// The shared ResetOp instance is posted on every failure.
		final ResetOp instance = ResetOp.INSTANCE;
		host.post(instance);
	}
}
