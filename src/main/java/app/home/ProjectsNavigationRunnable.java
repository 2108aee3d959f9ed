/*
 * Rx Action that returns a ProjectController's activity to the projects screen. Kind 0 only
 * navigates. Any other kind first sets the selected project to null, then navigates.
 */
package app.home;

import com.talrerel.osmose.android.activities.BaseActivity;

import app.bootstrap.Screen;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectsNavigationRunnable implements Action {
    /**
     * 0 navigates only; any other value clears the selected project first.
     */
    public final int kind;
    public final ProjectController controller;

    public ProjectsNavigationRunnable(ProjectController projectController, int i) {
        this.kind = i;
        this.controller = projectController;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ProjectController projectController = this.controller;
                Intrinsics.checkNotNullParameter(projectController, "this$0");
                BaseActivity baseActivity = projectController.activity;
                Intrinsics.checkNotNull(baseActivity);
                baseActivity.navigateTo(Screen.PROJECTS);
                return;
            default:
                ProjectController projectController2 = this.controller;
                Intrinsics.checkNotNullParameter(projectController2, "this$0");
                // Cleared before navigating, so the projects screen is reached with no project
                // selected.
                ProjectController.setSelectedProject(projectController2, null);
                BaseActivity baseActivity2 = projectController2.activity;
                Intrinsics.checkNotNull(baseActivity2);
                baseActivity2.navigateTo(Screen.PROJECTS);
                return;
        }
    }
}
