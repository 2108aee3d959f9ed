/*
 * Shows an error on the configurator view by wrapping it with StateLogHelper.wrapSilentError and
 * passing the resulting state to displayError.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ExceptionReporter3 implements Consumer<Throwable> {

	public final ConfiguratorView errorSink;

	public ExceptionReporter3(final ConfiguratorView errorSink) {
		this.errorSink = errorSink;
	}

	@Override
	public void accept(final Throwable e) {
		Intrinsics.checkNotNullParameter(e, "e");
		errorSink.displayError(StateLogHelper.wrapSilentError(e).state);
	}
}
