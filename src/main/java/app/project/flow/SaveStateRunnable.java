/*
 * Completion action after a save. It opens the projects screen, then either closes the
 * configurator through the router or queues the PROJECT_SAVED dialog on the manager's dialog
 * queue.
 */
package app.project.flow;

import app.configurator.actions.DialogQueue;
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType;

import app.bootstrap.Screen;
import static app.bootstrap.AppController.ServiceLocator;

import app.dorraren.ConfiguratorDefaults;

public final class SaveStateRunnable implements io.reactivex.rxjava3.functions.Action {
  public final boolean openHome;
  public final ProjectManager manager;

  public SaveStateRunnable(boolean openHome,
                    ProjectManager manager) {
    this.openHome = openHome;
    this.manager = manager;
  }

  @Override
  public final void run() {
      ServiceLocator.getAppImplementation().openScreens(Screen.PROJECTS);
      if (openHome) {
          ConfiguratorDefaults.closeConfiguratorInternal$default(ServiceLocator.router(), true, false, 2, null);
      } else {
          final DialogQueue dialogQueue = ProjectManager.stateOf(manager).dialogQueue;
          final DialogType type = DialogType.PROJECT_SAVED;
          // The dialog is first registered with no callback and then requested, in that order, on
          // the same queue.
          dialogQueue.showDialogWithCallback(type, null);
          dialogQueue.requestDialog(type);
      }
  }
}
