/*
 * Shows an error on the configurator view. It wraps the error with StateLogHelper.wrapError, not
 * the silent variant, and passes the resulting state to displayError.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ThrowableDispatcher implements Consumer<Throwable> {

	public final ConfiguratorView errorSink;

	public ThrowableDispatcher(final ConfiguratorView errorSink) {
		this.errorSink = errorSink;
	}

	@Override
	public void accept(final Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		errorSink.displayError(StateLogHelper.wrapError(throwable).state);
	}
}
