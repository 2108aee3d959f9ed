/*
 * Controls the project list screen and its search. Its state is the ProjectSearchForm made by
 * createData, and initController gives that form a navigation hierarchy. applyItem then enables or
 * shows the back, delete, search and sort actions for each displayed item. Listeners are filed
 * into the three sets of listeners2 by the interfaces they implement. Deletions go through
 * confirmation dialogs tagged per controller, and the pending project and data source are kept
 * between the dialog and its answer, dropped on restore and reachable through the companion.
 */
package app.home

import android.os.Bundle
import app.bootstrap.ServiceLocator
import app.configsync.DisposableRegistry
import app.dialogs.BaseDialog
import app.dialogs.ConfirmDialog
import app.navigation2.HierarchyItem
import app.navigation3.ProjectContentType
import app.navigation3.ProjectContentType.PROJECT_LIST
import app.navigation3.ProjectContentType.SEARCH_RESULT
import app.navigation3.ProjectNavigationFactory
import app.search.DirectSendDefaults
import app.search.ProjectListener
import app.search.ProjectSearchForm
import app.search.Screen
import app.search.SearchAction
import app.search.SearchCallbacks
import app.search.SearchForm
import app.search.SearchState
import app.sender.SenderControllerImpl as SenderController
import app.ui.AnimationType
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * Controller of the project list and its search.
 */
class ProjectController(
    screen: Screen,
) :
    BaseController2(screen),
    SearchForm {

    /**
     * Listener of the single project deletion dialog.
     */
    private val deleteDialogListener = ProjectDeleteDialogListener(this)

    /**
     * The user's projects.
     */
    var projectList: Collection<Project> = mutableListOf()

    /**
     * Projects matching the current search.
     */
    var searchResults: Collection<Project> = mutableListOf()

    /**
     * Callback of the delete-all confirmation dialog shown by confirmDeleteAllProjects.
     */
    private val projectObserver = ProjectEmptyDialogListener(this)

    /**
     * searchForm below casts state back to this type, so the two must stay in step or that cast
     * throws.
     */
    override fun createData(): SearchState = ProjectSearchForm()
    val searchForm: ProjectSearchForm
        get() = state as ProjectSearchForm

    /**
     * Navigation relies on the hierarchy set here; this controller fills two of the factory's
     * parameters.
     */
    override fun initController() {
        searchForm.navigationHierarchy = ProjectNavigationFactory(
            searchForm.screen,
            this,
            this,
            instanceKey,
        )
    }

    private val searchListener = ProjectEmptyDialogConfirmer(this)

    /**
     * Displays the PROJECT_LIST item with animation. It returns early if the controller is not
     * ready or the activity has already saved its state.
     */
    fun navigateToProjectList() {
        if (!ready || activity!!.isStateSaved()) {
            return
        }
        // If no hierarchy has been set yet, the safe call skips the display silently.
        searchForm
            .navigationHierarchy
            ?.displayItem(
                ProjectNavigationItem(PROJECT_LIST),
                false,
                false,
                AnimationType.ANIMATE,
            )
    }

    override fun applyItem(item: HierarchyItem) {
        // Any other HierarchyItem type throws ClassCastException here; after the cast, item is
        // smart-cast.
        item as ProjectNavigationItem
        // No action states change until the controller is ready.
        if (!ready) {
            return
        }
        val state = searchForm

        // Activating the back button except when displaying the project list
        val displayMode: ProjectContentType = item.displayMode
        val isProjectList = (displayMode == PROJECT_LIST)
        val isSearchResult = (displayMode == SEARCH_RESULT)
        state.setEnabled(
            SearchAction.BACK,
            displayMode != PROJECT_LIST,
        )
        // hasItems checks only the list matching the mode. For example, in SEARCH_RESULT with 3
        // results and no projects it is true, and in any other mode it is false.
        val hasItems = (isProjectList && projectList.isNotEmpty()) ||
                (isSearchResult && searchResults.isNotEmpty())
        // Delete needs the project list mode with at least one project, so it stays off on search
        // results even when there are some.
        state.setEnabled(
            SearchAction.DELETE,
            isProjectList && hasItems,
        )

        // The search button is only visible on search results
        state.setEnabled(
            SearchAction.SEARCH,
            isButtonEnabled(SearchAction.SEARCH) && (isSearchResult || hasItems),
        )
        // Enabled and visible are set apart, so on a non-empty project list SEARCH can be enabled
        // yet hidden.
        state.setVisible(SearchAction.SEARCH, isSearchResult)

        // Sorting is only enabled when there are projects to sort
        state.setEnabled(SearchAction.SORT, isButtonEnabled(SearchAction.SORT) && hasItems)
    }

    /**
     * applyItem ANDs this with its own conditions, so a false resource flag keeps SORT or SEARCH
     * off whatever the content.
     */
    fun isButtonEnabled(button: SearchAction): Boolean =
        when (button) {
            SearchAction.SORT -> readBoolean(R.bool.enable_project_sort)
            SearchAction.SEARCH -> readBoolean(R.bool.enable_project_search)
            else -> true
        }

    /* ------------------- */
    /* --> Listeners <-- */
    /* ------------------- */

    override fun addListener(listener: Any) {
        // The checks are independent, so a listener implementing several interfaces lands in each
        // matching set: SearchCallbacks in selectedIds, ProjectListener in pendingIds,
        // app.search.Listener in values.
        if (listener is SearchCallbacks) {
            listeners2.selectedIds.add(listener)
        }
        if (listener is ProjectListener) {
            listeners2.pendingIds.add(listener)
        }
        if (listener is app.search.Listener) {
            listeners2.values.add(listener)
        }
        // Every listener is also passed on to the base class, whether or not it matched.
        super.addListener(listener)
    }

    /**
     * Removes the listener from all three sets without checking its type, then from the base
     * class.
     */
    override fun removeListener(listener: Any) {
        listeners2.selectedIds.remove(listener)
        listeners2.pendingIds.remove(listener)
        listeners2.values.remove(listener)
        super.removeListener(listener)
    }

    /**
     * Filled only by addListener. selectProject depends on pendingIds holding nothing but
     * ProjectListener.
     */
    @JvmField
    val listeners2 = SelectionState()

    /**
     * Project awaiting the deletion confirmation.
     */
    private var selectedProject: Project? = null

    /**
     * The data source defining the projects displayed.
     */
    private var selectedDataSource: Pair<*, *>? = null

    /** Asks confirmation before deleting the given project. */
    fun confirmDeleteProject(project: Project) {
        // The project is held while the dialog is open; restoreState2 clears it and the companion
        // exposes it.
        selectedProject = project
        val dialog = ConfirmDialog.newInstanceWithDefaults(
            true,
            c_2.q(this, R.string.delete),
            c_2.q(this, R.string.sentence_delete_project_warning),
            c_2.q(this, R.string.delete),
        )
        // Only this new dialog gets the callback; after recreation, initialize clears callbacks on
        // dialogs found by tag.
        dialog.callback = deleteDialogListener
        // The tag is built with this controller, which is how initialize and onStart find the
        // dialog again.
        dialog.show(
            activity!!.supportFragmentManager,
            ProjectDialogAction.DELETE_SINGLE.tag(this),
        )
    }

    /** Asks confirmation before deleting every project; a yes removes them (see ProjectEmptyDialogListener). */
    fun confirmDeleteAllProjects() {
        // Unlike single deletion, no project is recorded, and the dialog is shown under the EMPTY
        // tag.
        val dialog = ConfirmDialog.newInstanceWithDefaults(
            true,
            c_2.q(this, R.string.delete),
            c_2.q(this, R.string.sentence_delete_all_projects_warning),
            c_2.q(this, R.string.delete),
        )
        dialog.callback = projectObserver
        dialog.show(
            activity!!.supportFragmentManager,
            ProjectDialogAction.EMPTY.tag(this),
        )
    }

    /** Sends the configurations of the given project. */
    public fun shareProjectConfigurations(useSelectedDataSource: Boolean, project: Project) {
        // One instance id per basic configuration; a project without any still goes on with an
        // empty list.
        val params = mutableListOf<Long>()
        val configurations = project.basicConfigurations()
        configurations.iterator().forEach {
            params.add(it.instanceId())
        }
        // The cast throws if the sender screen is not a SenderControllerImpl.
        val sender = activity!!
            .getScreen(Screen.SENDER_IN_ACTIVITY) as SenderController
        // useSelectedDataSource picks the selected format (asked with true) over the default one.
        val sendFormat = if (useSelectedDataSource) {
            DirectSendDefaults.selectedFormat(true)
        } else {
            DirectSendDefaults.defaultFormat()
        }
        // With no format available, nothing is sent and no error is raised.
        if (sendFormat != null) {
            sender.appendSend(
                ServiceLocator.getOrderCache().buildSendContent(params, project),
                sendFormat,
            )
        }
    }

    /**
     * Before the base initialization, the callback is cleared on any dialog still in the fragment
     * manager under this controller's tags, one per ProjectDialogAction value; a missing dialog is
     * skipped.
     */
    override fun initialize() {

        // Removing listeners on dialogs
        ProjectDialogAction.values()
            .forEach {
                val dialog = activity!!
                    .supportFragmentManager
                    .findFragmentByTag(it.tag(this)) as BaseDialog?
                dialog?.callback = null
            }
        super.initialize()
    }

    override fun onStart() {
        super.onStart()
        // Inside apply, this is the fragment manager, hence this@ProjectController for the tags.
        // Each cast to ConfirmDialog throws if the tag holds another fragment type.
        activity!!.supportFragmentManager
            .apply {
                (findFragmentByTag(ProjectDialogAction.DELETE_ALL.tag(this@ProjectController))
                    as ConfirmDialog?)
                    ?.dismiss()
                (findFragmentByTag(ProjectDialogAction.DELETE_SINGLE.tag(this@ProjectController))
                    as ConfirmDialog?)
                    ?.dismiss()
                (findFragmentByTag(ProjectDialogAction.EMPTY.tag(this@ProjectController))
                    as ConfirmDialog?)
                    ?.dismiss()
            }
    }

    /**
     * Nothing is read back: the pending project and data source are dropped, so no deletion stays
     * pending after recreation.
     */
    override fun restoreState2(savedState: Bundle) {
        selectedProject = null
        selectedDataSource = null
    }

    /**
     * Nothing is written, matching restoreState2.
     */
    override fun saveState2(outState: Bundle) {}

    /**
     * The project and data source work of the screen (deletions, loads), one run a kind at a time.
     */
    val operationRunner: DisposableRegistry
        get() = subscription

    /** The same runs, as the project list names them. */
    val subscriptions: DisposableRegistry
        get() = subscription

    /** The screen data of the projects (their search and navigation), as the project screens name it. */
    val projectData: ProjectSearchForm
        get() = searchForm

    /** Whether the screen offers that action: sort and search follow their resource flags. */
    fun canCreate(action: SearchAction): Boolean = isButtonEnabled(action)

    /** Stops notifying that listener (see removeListener). */
    fun remove(listener: Any) = removeListener(listener)

    /** Tells every project listener that the user chose that project. */
    fun selectProject(project: Project) {
        // The loop runs over a copy, so a listener that removes itself during the callback does
        // not disturb it; each entry is cast on the strength of addListener's filing.
        for (listener in ArrayList(listeners2.pendingIds)) {
            (listener as ProjectListener).onProjectSelected(project)
        }
    }

    /**
     * Static accessors, callable from Java, to the controller's private selection state.
     */
    companion object {
        /** The listeners of [controller]: the search callbacks, then the project listeners. */
        @JvmStatic
        fun getListeners(controller: ProjectController): SelectionState = controller.listeners2

        /**
         * The project recorded by confirmDeleteProject, or null before any confirmation or after
         * restore.
         */
        @JvmStatic
        fun getSelectedProject(controller: ProjectController): Project? = controller.selectedProject

        /**
         * Overwrites the pending project; null clears it.
         */
        @JvmStatic
        fun setSelectedProject(controller: ProjectController, project: Project?) {
            controller.selectedProject = project
        }

        /**
         * The data source pair, reset to null by restoreState2.
         */
        @JvmStatic
        fun getSelectedDataSource(controller: ProjectController): Pair<*, *>? = controller.selectedDataSource

        /**
         * Overwrites the data source pair; null clears it.
         */
        @JvmStatic
        fun setSelectedDataSource(controller: ProjectController, dataSource: Pair<*, *>?) {
            controller.selectedDataSource = dataSource
        }
    }
}
