/*
 * Turns a selection event into a range on the configuration store, where a negative start or end
 * becomes a null bound. For example, start -1 and end 5 give selectRange(null, 5).
 */
package app.dorraren;

import app.selection.SelectionEvent;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RangeSelectionHandler implements Consumer<SelectionEvent> {

	public final ChooserPresenter presenter;

	public RangeSelectionHandler(final ChooserPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(
			final SelectionEvent selection
	) {
		Intrinsics.checkNotNullParameter(selection, "selection");
		final long start = selection.start;
		// Zero counts as a real bound; only negative values become null.
		final Long from = (start >= 0L) ? Long.valueOf(start) : null;
		final long end = selection.end;
		presenter.configurationStore.selectRange(
				from,
				(end >= 0L) ? Long.valueOf(end) : null
		);
	}
}
