/*
 * Turns an error from an Rx stream into a silent-error state log and passes its state to the
 * activity's report. The TitledView given at construction must be a BaseActivity, or accept throws
 * ClassCastException.
 */
package app.ui;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import com.talrerel.osmose.android.activities.BaseActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.TitledView;

public final class ThrowableReporter implements Consumer {
    public final TitledView view;

    public ThrowableReporter(TitledView view) {
        this.view = view;
    }

    @Override // functions.Consumer
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        StateLogger.helper.getClass();
        StateLogger stateLogger = StateLogHelper.wrapSilentError(th);
        ((BaseActivity) this.view).report(stateLogger.state);
    }
}
