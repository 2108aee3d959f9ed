/*
 * Rx error consumer for a ProjectController: each throwable is wrapped as a silent error, and its
 * state is displayed on the controller's activity.
 */
package app.home;

import com.talrerel.osmose.android.activities.BaseActivity;

import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectsErrorConsumer implements Consumer {
    public final ProjectController controller;

    public ProjectsErrorConsumer(ProjectController projectController) {
        this.controller = projectController;
    }

    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        BaseActivity baseActivity = this.controller.activity;
        // Throws when the controller has no activity.
        Intrinsics.checkNotNull(baseActivity);
        baseActivity.showState(StateLogHelper.wrapSilentError(th).state);
    }
}
