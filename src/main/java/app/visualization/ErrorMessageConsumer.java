/*
 * Passes each Throwable from a reactive stream to the owning fragment's host activity, which
 * reports the state of StateLogHelper's silent-error wrapper for it.
 */
package app.visualization;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import com.talrerel.osmose.android.activities.BaseActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.TitledView;

public final class ErrorMessageConsumer implements Consumer {
    public final VisualizationArFragment owner;

    public ErrorMessageConsumer(VisualizationArFragment visualizationArFragment) {
        this.owner = visualizationArFragment;
    }

    @Override
    public void accept(Object obj) {
        // The item is cast to Throwable, so any other type throws ClassCastException before
        // anything is reported.
        Throwable e = (Throwable) obj;
        Intrinsics.checkNotNullParameter(e, "throwable");
        TitledView titledView = VisualizationArFragment.getHostActivity(this.owner);
        Intrinsics.checkNotNull(titledView);
        StateLogger.Companion.getClass();
        ((BaseActivity) titledView).report(StateLogHelper.wrapSilentError(e).state);
    }
}
