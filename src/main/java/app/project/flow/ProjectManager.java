/*
 * Drives project creation and saving for the configurator state held in state. createProject
 * strips a copy of its ids and unused environment data, then either hands it straight to the
 * callback or registers a create operation. saveProject maps changed configurations onto a copy
 * and registers a save operation, with both kinds of entry keyed by ProjectOperation values in the
 * registry. finishSave is where a create or save ends: it writes the new id into the active
 * selection and syncs the store. showSaveDialogs decides, for each visualization fragment, whether
 * a naming dialog must come before the recap controller handles its origin.
 */
package app.project.flow;

import app.analytics.EventType;
import app.analytics.EventTracker;
import app.analytics.TimingStore;

import base.BaseManager;

import static app.bootstrap.AppController.ServiceLocator;

import callbacks.Callback;

import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.application.Strings;
import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture;
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView;
import com.talrerel.osmose.core.model.objects.runtime.views.project.RecapViewsByProject;

import app.configsync.DisposableRegistry;

import app.data.DataLayer;

import app.dialogs.ProjectCreationDialog;
import app.dialogs.ProjectDialogFactory;

import app.events2.UserAction;

import app.home.ProjectRecapFragment;
import app.home.RecapDialogKey;

import app.dorraren.ControllerOperation;
import app.configurator2.ToolboxType;

import app.configuration.selection.ConfigurationSelection;
import app.configuration.selection.ConfigurationStore;
import app.configuration.selection.ProjectFileState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Creates and saves {@link Project}s, and shows the dialogs that precede a save.
 */
public final class ProjectManager extends BaseManager implements NavigationHandle {
  /**
   * Configurator state shared with the flow classes through stateOf. Its active flag gates the
   * selection and toolbox changes made in finishSave.
   */
  public final ControllerOperation state;

  public ProjectManager(final ControllerOperation configurator) {
    super(0);
    state = configurator;
  }

  /**
   * Applies a created or saved project to the configurator when it is active.
   *
   * @param saved newly saved project
   * @param copyId {@code true} to leave the current selection untouched
   * @param and callback run with {@code saved} at the end, if any
   */
  public final void finishSave(
          final Project saved,
          final boolean copyId,
          final Callback and
  ) {
    // When the configurator is inactive nothing is applied, but the callback below still runs.
    if (state.active) {
      if (!copyId) {
        // Only the id is copied onto the selection's project; the store is then synced against the
        // saved project.
        state.selection.selection.project.setId(saved.id());
        ConfigurationStore.sync(state.selection, saved, false, 2, null);
      }
      // While active, a fullscreen toolbox is reset to NO_TOOLBOX after every save, whatever
      // copyId is.
      if (state.toolbox.fullscreen) {
        state.toolbox.setToolbox(ToolboxType.NO_TOOLBOX);
      }
    }
    if (null != and) and.call(saved);
  }

  /**
   * Creates a copy of {@code project} without ids nor unused captures, and hands it over for creation.
   *
   * @param forceSave whether the copy is always registered for creation
   * @param onProjectCreated callback receiving the copy
   */
  public final void createProject(
          final Project project,
          final boolean forceSave,
          final Callback onProjectCreated
  ) {
    // Every change below goes to this copy, never to the caller's project. -1 is also the id given
    // to each configuration further down, so the copy carries none of the source's ids.
    final Project clonedProject = project.copy();
    clonedProject.setId(-1L);
    final String name = clonedProject.name();
    // An empty name is replaced by the localized default project name.
    if (name.length() == 0) {
      clonedProject.setName(Model.instance().text(Strings.PROJECT_DEFAULT_NAME));
    }
    final EnvironmentType type = clonedProject.environment().type();

    // Only the capture data matching the environment type is kept. For example, with ROOM_3D the
    // user and white page captures are cleared and the room is kept. The white page draft is
    // cleared for every type.
    if (type != EnvironmentType.USER_CAPTURE)
      clonedProject.environment().userCaptures().clear();
    if (type != EnvironmentType.WHITEPAGE_CAPTURE)
      clonedProject.environment().whitePageCaptures().clear();
    if (type != EnvironmentType.ROOM_3D)
      clonedProject.environment().room().clear();

    clonedProject.environment().whitePageDraft().clear();

    for (Configuration configuration : clonedProject.allConfigurations()) {
      configuration.setId(-1);
    }

    // There are three outcomes. forceSave always registers a ProjectCreateRunnable. Otherwise, a
    // non-pro build gets the copy back directly with nothing registered, unless this is a user
    // capture and user captures are enabled. Every remaining case registers a ProjectCreationTask
    // and tracks CREATE_PROJECT timing. For example, a non-pro build with ROOM_3D goes straight to
    // the callback, while a pro build without forceSave always takes the last branch.
    if (forceSave) {
      ((DisposableRegistry) registry).replace(
              ProjectOperation.CREATE_PROJECT,
              new ProjectCreateRunnable(clonedProject, onProjectCreated)
      );
    } else if (!DataLayer.get().isProVersion()
            && (type != EnvironmentType.USER_CAPTURE || !DataLayer.get().settings().enableUserCaptures)) {
      // In this branch the callback runs synchronously and onProjectCreated must not be null; the
      // other branches pass it on instead.
      onProjectCreated.call(clonedProject);
    } else {
      ((DisposableRegistry) registry).replace(
              ProjectOperation.CREATE_PROJECT,
              new ProjectCreationTask(clonedProject, onProjectCreated)
      );
      TimingStore.instance().track(EventType.CREATE_PROJECT);
    }
  }

  /**
   * Creates the user capture project of {@code capture} (the photo just taken from the 3D view and
   * its camera): a copy of the project of {@code selection}, whose environment becomes that capture.
   *
   * @param onCreated callback receiving the created project
   */
  public final void createProjectForCaptureResults(
          final ConfigurationSelection selection,
          final UserCapture capture,
          final Callback onCreated
  ) {
    // The selection's project is copied here, and createProject copies it again, so the selection
    // is never changed by the creation.
    final Project project = selection.project.copy();
    project.environment().setType(EnvironmentType.USER_CAPTURE);
    // Earlier user captures are dropped, so the copy holds only a singleton list containing this
    // capture. Because the type is USER_CAPTURE, createProject keeps it.
    project.environment().userCaptures().clear();
    project.environment().userCaptures().add(java.util.Collections.singletonList(capture));
    createProject(project, false, onCreated);
  }

  /**
   * Saves the added, modified and removed configurations of {@code toSave}, if there are any.
   *
   * @param toSave the {@link Project} to copy and save
   * @throws IllegalArgumentException if an added configuration is missing from the project
   * @see #finishSave(Project, boolean, Callback)
   * @see #createProject(Project, boolean, Callback)
   */
  @SuppressWarnings("unchecked")
  public final void saveProject(
      final Project toSave,
      final Collection added,
      final Collection modified,
      final Collection removed,
      final Callback onProjectSaved,
      final io.reactivex.rxjava3.functions.Consumer afterEachModified
  ) {
    // Only projects that are already saved are handled; otherwise the call does nothing and
    // onProjectSaved is never called.
    if (!toSave.isSaved()) return;
    // Configurations are looked up by instanceId in this copy, so the lists handed to the save
    // refer to the copy's objects rather than the caller's.
    final Project original = toSave.copy();
    final List<Configuration> modifiedList = new ArrayList<>(modified.size());
    final List<Configuration> addedList = new ArrayList<>(added.size());
    for(final Configuration configuration : (Collection<Configuration>) added) {
      final Configuration linked = original.getConfiguration(
          configuration.instanceId(),
          true
      );

      // An added configuration that is absent from the copy aborts the call before anything is
      // registered, whereas a missing modified one is simply skipped.
      if (linked == null) {
        throw new IllegalArgumentException(
            "Trying a save a project in which " + configuration + " was added, but the project does" +
                " not contain this configuration"
        );
      }

      addedList.add(linked);
    }
    for(final Configuration configuration : (Collection<Configuration>) modified) {
      final Configuration linked = original.getConfiguration(
          configuration.instanceId(),
          true
      );
      if (null == linked) continue;
      modifiedList.add(linked);
    }
    // With nothing added, modified or removed, nothing is registered and the callback is not
    // called. The removed collection is passed through as given, without any lookup.
    if (addedList.isEmpty() && modifiedList.isEmpty() && removed.isEmpty()) return;
    // A new empty Project goes to ProjectSaveRunnable alongside the copy, the mapped lists and the
    // callbacks.
    final Project savedProject = new Project();
    ((DisposableRegistry) registry).replace(ProjectOperation.SAVE_PROJECT, new ProjectSaveRunnable(
        original,
        addedList,
        modifiedList,
        removed,
        afterEachModified,
        savedProject,
        onProjectSaved
    ));
  }

  /**
   * The same, with the form filled from the project of formState (its name, photo, customer name
   * and user login).
   */
  public final void createProjectFromState(
          final ConfigurationSelection originState,
          final ConfigurationSelection formState
  ) {
    // The form values come from formState's project while the configurations come from
    // originState, so the two selections may differ.
    final ProjectFileState form = new ProjectFileState();
    form.fillFrom(formState.project);
    createProjectFromState(originState, form);
  }

  public final void createProjectFromState(
          final ConfigurationSelection originState,
          final ProjectFileState form
  ) {
    // The changes below are made on a copy of originState. The customer name and user login each
    // replace the single tag of their category.
    ConfigurationSelection selection = originState.copy();
    selection.project.setName(form.name);
    selection.project.setPhoto(form.photo);
    selection.project.replaceUniqueTagOfCategory(
        form.customerName,
        LocalTag.ProjectTagCategory.CUSTOMER_NAME
    );
    selection.project.replaceUniqueTagOfCategory(
        form.userLogin,
        LocalTag.ProjectTagCategory.USER_LOGIN
    );
    // The project then goes through createProject without forceSave, and ProjectCreatedCallback
    // step 2 ends in finishSave with copyId false, which updates the active selection's id.
    selection.project.prepareForCreation(true, false, false);
    // The user's own save: the project is theirs, so that it is listed once stored.
    selection.project.onProjectSavedForUser(true);
    createProject(
            selection.project,
            false,
            new ProjectCreatedCallback(this, 2)
    );
  }

  @SuppressWarnings("unchecked")
  public final void showSaveDialogs(
      final File photo,
      final UserAction origin
  ) {
    // Every registered visualization fragment is handled in turn. The label lets a fragment that
    // shows the naming dialog move on to the next one without calling handleOrigin.
    activeControllers: for(VisualizationMainFragment entry : state.getListenerManager().fragments) {
      final VisualizationMainFragment fragment = (VisualizationMainFragment) entry;
      final ProjectRecapFragment controller = (ProjectRecapFragment) fragment.getRecapController(origin);
      controller.origin = origin;

      final ConfigurationSelection selection = Objects.requireNonNull(controller.state);
      // The controller's own fileState is refilled from its selection on each call, and a null
      // photo clears any previous path.
      ProjectFileState fileState = controller.fileState;
      fileState.fillFrom(selection.project);
      if(photo != null) fileState.photo = photo.getAbsolutePath();
      else fileState.photo = null;
      // A project that is not yet saved for the user gets an empty name, which later forces the
      // naming dialog when several projects are involved.
      if(!Objects.requireNonNull(controller.state).project.isSavedForUser()) fileState.name = "";

      // The send dialog requires a pro build, and also addToProjects when an output type is known.
      // With no output type, the name and calendar dialogs are off but send keeps the pro value.
      boolean dialogSendDisplayed = DataLayer.get().isProVersion();
      final boolean dialogNameDisplayed;
      final boolean dialogCalendarDisplayed;
      boolean isMultiProject = false;

      final ProjectOutputType outputType = controller.getScreenOrigin();
      if(outputType != null) {
        dialogNameDisplayed = outputType.getAddToCart();
        dialogSendDisplayed = dialogSendDisplayed && outputType.getAddToProjects();
        dialogCalendarDisplayed = controller.readBoolean(R.bool.quote_form_project_name_display);
      } else {
        dialogCalendarDisplayed = false;
        dialogNameDisplayed = false;
      }

      // Recap views are computed only when the calendar dialog is off and either the name or the
      // send dialog is on. For example, a pro build with addToCart false, addToProjects true and
      // the resource flag false does run the check.
      if (!dialogCalendarDisplayed && (dialogNameDisplayed || dialogSendDisplayed)) {
        final ConfigurationSelection configuratorState = Objects.requireNonNull(controller.state);
        final List<ProjectRecapView> usages = new ArrayList<>(controller.basicConfigurations.size());
        for (Configuration configuration : (ArrayList<Configuration>) controller.basicConfigurations) {
          usages.add(ProjectRecapView.Companion.classicUsage(
                  configuration,
                  configuratorState.project
          ));
        }
        // A single recap group with several items is enough to mark the save as multi-project.
        for (Object recapViewsForProject : ServiceLocator.orderCache().computeRecapViews(usages)) {
          if (((RecapViewsByProject) recapViewsForProject).hasMultipleItems()) {
            isMultiProject = true;
            break;
          }
        }
      }

      // The dialog appears only for a multi-project save with an empty name; a named or
      // single-project save goes straight to handleOrigin.
      if (isMultiProject) {
        if (fileState.name.length() == 0) {
          ProjectCreationDialog newInstance = ProjectDialogFactory
                  .newInstance(
                          Objects.requireNonNull(controller.activity),
                          Objects.requireNonNull(controller.state).project
                  );
          // The dialog is wired to the controller's name and dialog listeners, and handleOrigin is
          // skipped for this fragment.
          newInstance.listener = controller.nameListener;
          newInstance.callback = controller.dialogListener;
          newInstance.show(
                  Objects.requireNonNull(controller.activity).getSupportFragmentManager(),
                  RecapDialogKey.PROJECT_NAME.tag(controller)
          );
          continue activeControllers;
        }
      }
      controller.handleOrigin();
    }
  }

  /**
   * Static accessor that ProjectCopyAndRefreshConsumer and SaveStateRunnable use to reach the
   * shared configurator state.
   */
  public static final ControllerOperation stateOf(final ProjectManager manager) {
    return manager.state;
  }
}
