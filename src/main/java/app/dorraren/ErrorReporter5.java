/*
 * Shows a throwable on the configurator view. The throwable is wrapped with
 * StateLogHelper.wrapSilentError, and the state of that wrapper is passed to displayError.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter5 implements Consumer<Throwable> {

	public final ConfiguratorView errorSink;

	public ErrorReporter5(final ConfiguratorView errorSink) {
		this.errorSink = errorSink;
	}

	@Override
	public void accept(final Throwable throwable1) {
		Intrinsics.checkNotNullParameter(throwable1, "throwable1");
		// The silent wrapper is used here, whereas ThrowableDispatcher and ThrowableReporter use
		// wrapError.
		errorSink.displayError(StateLogHelper.wrapSilentError(throwable1).state);
	}
}
