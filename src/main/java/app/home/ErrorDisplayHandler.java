/*
 * Shows an RxJava error on the chooser controller's activity, using the message of the wrapped
 * silent error.
 */
package app.home;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

import com.talrerel.osmose.android.activities.BaseActivity;

public final class ErrorDisplayHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final ChooserController controller;

    @Override
    public void accept(Object object) {
        Throwable throwable = (Throwable) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        BaseActivity baseActivity = controller.activity;
        // The activity must be set when an error arrives. Otherwise checkNotNull throws instead of
        // showing anything.
        kotlin.jvm.internal.Intrinsics.checkNotNull(baseActivity);
        StateLogger.helper.getClass();
        baseActivity.showError(StateLogHelper.wrapSilentError(throwable).message);
    }

    public ErrorDisplayHandler(ChooserController controller) {
        this.controller = controller;
    }
}
