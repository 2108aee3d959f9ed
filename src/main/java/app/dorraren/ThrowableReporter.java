/*
 * Shows an error on the configurator view. The throwable is wrapped by StateLogHelper.wrapError,
 * not the silent variant, and the wrapper's state goes to displayError.
 */
package app.dorraren;

import app.bootstrap.ConfiguratorView;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ThrowableReporter implements Consumer<Throwable> {

	public final ConfiguratorView errorSink;

	public ThrowableReporter(final ConfiguratorView errorSink) {
		this.errorSink = errorSink;
	}

	@Override
	public void accept(final Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		errorSink.displayError(StateLogHelper.wrapError(throwable).state);
	}
}
