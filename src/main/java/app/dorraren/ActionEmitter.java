/*
 * Collects flow values and routes each one by the kind given at construction. Kind 0 reads a
 * Boolean and reports an empty click as made by the user or not. Kind 1 posts a
 * SelectConfigPointAction for the received object to the presenter's toolbox. Kind 2, and any
 * other kind, hands a List to configurationStore.updateSelection. A throwable from any branch goes
 * to onError and is not rethrown, so emit always returns Unit.
 */
package app.dorraren;

import app.configurator2.SelectConfigPointAction;
import app.configurator2.ToolboxPresenter;
import app.events2.UserAction;
import app.picking.SerializedObject;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class ActionEmitter implements FlowCollector {
	/**
	 * Fixed at construction and never changed. A value of the wrong type for this kind fails its
	 * cast, and that failure ends up in the catch below.
	 */
	public final int kind;

	/**
	 * May be null. In that case a failure in emit is dropped.
	 */
	public final Function1 onError;
	public final ChooserPresenter presenter;

	@Override
	public final Object emit(final Object t, final Continuation continueFrom) {
		final Unit result = Unit.INSTANCE;
		try {
			switch (kind) {
				case 0:
					// A null Boolean fails on unboxing here, and that failure is also routed to
					// onError.
					presenter.handleEmptyClick(((Boolean) t).booleanValue() ? (UserAction.EMPTY_CLICK_BY_USER) : (UserAction.EMPTY_CLICK_NOT_BY_USER));
					break;
				case 1:
					final SerializedObject item = (SerializedObject) t;
					final ToolboxPresenter toolboxPresenter = presenter.toolbox;
					toolboxPresenter.post(new SelectConfigPointAction(item, toolboxPresenter));
					break;
				case 2:
					final List items2 = (List) t;
					presenter.configurationStore.updateSelection(items2);
					break;
				default:
					final List items3 = (List) t;
					presenter.configurationStore.updateSelection(items3);
					break;
			}
		}
		catch (final Throwable throwable) {
			if (onError != null) {
				onError.invoke(throwable);
			}
		}
		return result;
	}

	public ActionEmitter(final Function1 function1, final ChooserPresenter presenter, final int kind) {
		this.kind = kind;
		this.onError = function1;
		this.presenter = presenter;
	}
}
