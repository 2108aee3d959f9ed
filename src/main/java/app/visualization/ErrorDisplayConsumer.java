/*
 * Reports errors from a reactive stream silently through the owning fragment's host activity. Each
 * Throwable is wrapped by StateLogHelper.wrapSilentError, and its state is passed to the
 * activity's report method.
 */
package app.visualization;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import com.talrerel.osmose.android.activities.BaseActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.TitledView;

public final class ErrorDisplayConsumer implements Consumer {
    public final VisualizationArFragment owner;

    public ErrorDisplayConsumer(VisualizationArFragment visualizationArFragment) {
        this.owner = visualizationArFragment;
    }

    @Override
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;
        Intrinsics.checkNotNullParameter(e, "throwable");
        TitledView titledView = VisualizationArFragment.getHostActivity(this.owner);
        // A null host fails this check, and a host that is not a BaseActivity fails the cast
        // below.
        Intrinsics.checkNotNull(titledView);
        StateLogger.Companion.getClass();
        ((BaseActivity) titledView).report(StateLogHelper.wrapSilentError(e).state);
    }
}
