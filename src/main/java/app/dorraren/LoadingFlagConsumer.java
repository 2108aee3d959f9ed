/*
 * Passes each received loading flag to the toolbox as its open state through
 * updateOpenStateDefault, with the second argument set to false.
 */
package app.dorraren;

import app.configurator2.ToolboxPresenter;
import io.reactivex.rxjava3.functions.Consumer;

public final class LoadingFlagConsumer implements Consumer<Boolean> {

	public final ChooserPresenter presenter;

	public LoadingFlagConsumer(
			final ChooserPresenter chooserPresenter
	) {
		presenter = chooserPresenter;
	}

	@Override
	public void accept(
			final Boolean isLoading
	) {
		// Unboxing a null Boolean throws NullPointerException.
		final boolean loading = isLoading;
		ToolboxPresenter.updateOpenStateDefault(presenter.toolbox, loading, false, null, 4, null);
	}
}
