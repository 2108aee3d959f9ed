/*
 * Reports an error emitted by an Rx stream through the home controller's activity: the throwable
 * is wrapped into a logger state, which is handed to report.
 */
package app.home;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import com.talrerel.osmose.android.activities.BaseActivity;

public final class ErrorDisplayConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final HomeController owner;

    public ErrorDisplayConsumer(HomeController homeController) {
        this.owner = homeController;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "throwable");
        BaseActivity baseActivity = this.owner.activity;
        // The owner's activity must already be set; a null here throws from the Kotlin null check
        // before anything is reported.
        kotlin.jvm.internal.Intrinsics.checkNotNull(baseActivity);
        StateLogger.helper.getClass();
        baseActivity.report(StateLogHelper.wrapError(error).state);
    }
}
