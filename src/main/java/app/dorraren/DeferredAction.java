/*
 * Runs one deferred step on a presenter, picked by kind. Kind 0 posts FinishLoading3dModeAction to
 * the presenter's configurator model. Any other kind passes true as the open state to the toolbox
 * through updateOpenStateDefault.
 */
package app.dorraren;

import app.configurator.actions.ConfiguratorModel;
import app.configurator.actions.FinishLoading3dModeAction;
import app.configurator2.ToolboxPresenter;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Action {
	public final int kind;

	public final ChooserPresenter presenter;

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				// The label in this null check names a captured receiver; it does not affect
				// behaviour.
				Intrinsics.checkNotNullParameter(presenter, "this$0");
				final ConfiguratorModel configuratorModel = presenter.configuratorModel;
				configuratorModel.post(new FinishLoading3dModeAction(configuratorModel));
				return;
			}
			default:
				// Every kind other than 0 ends up here.
				Intrinsics.checkNotNullParameter(presenter, "$this_onStateLoaded");
				ToolboxPresenter.updateOpenStateDefault(presenter.toolbox, true, false, null, 6, null);
				return;
		}
	}

	public DeferredAction(final ChooserPresenter presenter, final int kind) {
		this.kind = kind;
		this.presenter = presenter;
	}
}
