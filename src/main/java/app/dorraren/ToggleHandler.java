/*
 * Shows or hides the toolbox from each Boolean, with the second argument false; a null Boolean
 * throws on unboxing.
 */
package app.dorraren;

import io.reactivex.rxjava3.functions.Consumer;

public final class ToggleHandler implements Consumer<Boolean> {

	public final ChooserPresenter presenter;

	public ToggleHandler(final ChooserPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(final Boolean opened) {
		final boolean isOpened = opened;
		presenter.toolbox.requestDisplayed(isOpened, false);
	}
}
