/*
 * Click handler for a project row's buttons, with the action chosen by mode. Mode 0 asks each
 * listener of the PhotoSearchAdapter to confirm deleting the project; any other mode opens the
 * project through ConfiguratorLoader, once per listener, with that listener's subscriptions and an
 * error consumer.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import com.talrerel.osmose.core.model.objects.runtime.Project;
import app.configsync.ConfiguratorLoader;
import app.home.ProjectController;
import app.home.ProjectDeleteErrorConsumer;
import app.search.SearchForm;

import java.util.HashSet;

public final class ProjectClickListener implements View.OnClickListener {
    public final int mode;
    public final PhotoSearchAdapter adapter;
    public final Project project;

    public ProjectClickListener(final PhotoSearchAdapter adapter, final Project project, final int i, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0:
                // Every listener must be a ProjectController, or the cast throws.
                for (final SearchForm form : PhotoSearchAdapter.getListeners(adapter)) {
                    final ProjectController controller = (ProjectController) form;
                    controller.confirmDeleteProject(project);
                }
                return;
            default:
                // As in mode 0, each listener must be a ProjectController.
                for (final SearchForm form : PhotoSearchAdapter.getListeners(adapter)) {
                    final ProjectController controller = (ProjectController) form;
                    // The error consumer gets mode 0, the controller and the project.
                    ConfiguratorLoader.openProject(controller.getSubscriptions(), new ProjectDeleteErrorConsumer(0, controller, project),
                            project, null, false, 24, null);
                }
                return;
        }
    }
}
