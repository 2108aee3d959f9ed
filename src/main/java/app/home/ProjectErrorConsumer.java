/*
 * Rx error consumer for a HomeController that wraps each throwable as a silent error and shows the
 * resulting state on the controller's activity.
 */
package app.home;

import com.talrerel.osmose.android.activities.BaseActivity;

import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectErrorConsumer implements Consumer {
    public final HomeController controller;

    public ProjectErrorConsumer(HomeController homeController) {
        this.controller = homeController;
    }

    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        BaseActivity baseActivity = this.controller.activity;
        // The activity must still be set; a null one throws.
        Intrinsics.checkNotNull(baseActivity);
        baseActivity.showState(StateLogHelper.wrapSilentError(th).state);
    }
}
