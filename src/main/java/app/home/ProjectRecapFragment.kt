/*
 * Drives a project recap screen. It copies a ConfigurationSelection, lists the project's basic
 * configurations and picks how to show them (empty, list, single detail or detail from list),
 * telling every registered SearchActions listener of each change. Based on origin, handleOrigin
 * launches ProjectsLoadAction for the cart, or it either opens a furniture link or launches
 * ListLoadAction for a PDF output, through a DisposableRegistry of background tasks that
 * initialize clears. Saving merges each project group into the repository and loads the result
 * into the router's configuration store. Many methods use state!! and activity!!, so
 * loadConfigurations must run first and the screen must be attached.
 */
package app.home

import app.bootstrap.Screen as DataSection
import app.bootstrap.ServiceLocator
import app.configsync.DisposableRegistry
import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.FileState
import app.continuation.JsonBuilderHelper
import app.data.DataAccess
import app.dialogs.BaseDialog
import app.dialogs.ProjectCreationDialog
import app.events2.UserAction
import app.files.FileUtils
import app.dorraren.ControllerOperation
import app.project.flow.ProjectOutputType
import app.search.PaneMode
import app.search.Screen
import app.search.SearchActions
import app.search.SearchHost
import app.sender.SenderControllerImpl as SenderController
import app.sender.SenderControllerImpl
import app.ui.SaveRules
import app.ui.screens.OpeningMode as NavigationMode
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import com.talrerel.osmose.core.model.objects.runtime.views.project.RecapViewsByProject
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import java.io.File

class ProjectRecapFragment(instanceKey: Screen) :
    BaseFragment2(instanceKey), SearchHost {
    /**
     * Copy of the selection being recapped. It stays null until loadConfigurations runs, and
     * canSave returns false while it is null.
     */
    @JvmField var state: ConfigurationSelection? = null
    /**
     * The configuration shown alone, or null while the list or nothing is shown. It is set by
     * loadConfigurations and by selectConfiguration.
     */
    var selectedConfiguration: Configuration? = null
    /**
     * The last form result passed to the sender controller; setSenderFormResult compares against
     * it to skip repeats.
     */
    private var senderFormResult: SenderFormResult? = null
    /**
     * Background tasks keyed by step. initialize clears them, and they are exposed as taskQueue.
     */
    private val preparationTasks = DisposableRegistry()

    /** The background work of this screen (preparations, exports), by key. */
    val taskQueue: DisposableRegistry
        get() = preparationTasks
    /**
     * A set, so a listener added twice is still notified only once per refresh.
     */
    val listeners = HashSet<SearchActions>()
    /**
     * Recomputed by loadConfigurations from the configuration count, and moved between LIST and
     * DETAILS_FROM_LIST by selectConfiguration.
     */
    var displayMode = PaneMode.LIST
    /**
     * Cleared and refilled from the copied project's basic configurations on every call to
     * loadConfigurations.
     */
    @JvmField val basicConfigurations =
        ArrayList<Configuration>()
    /**
     * Its path names a temporary file, which deleteTempFile removes.
     */
    @JvmField val fileState = FileState()
    /**
     * Chooses what handleOrigin does and what screenOrigin returns. Only ADD_TO_CART, PROJECT_PDF
     * and PROJECT_PDF_BAC are accepted; any other value makes both throw.
     */
    @JvmField var origin = UserAction.ADD_TO_CART
    /**
     * Handed to the project name dialog in onStart, with dialogListener set as that dialog's
     * callback.
     */
    @JvmField val nameListener = ProjectUpdateListener(this)
    @JvmField internal val dialogListener = DialogCancelListener(this)

    // Deletes the temporary file referenced by the file state, if any
    fun deleteTempFile() {
        val path = fileState.path
        if (path != null) {
            FileUtils.deleteFile(File(path))
            // Set back to null so that a second call does nothing.
            fileState.path = null
        }
    }

    /**
     * Groups the configurations by project through the recap provider. For each group, it merges
     * the group's project with state's project in the repository and then applies the saved
     * project. Requires state to be set.
     */
    fun saveProjects(list: List<Configuration>, forUser: Boolean) {
        for (recap: RecapViewsByProject in ServiceLocator.getRecapProvider().groupByProject(list)) {
            // Saved for the user only when forUser is set and state's project is not already saved
            // for the user. For example, forUser true with an already-saved project gives false.
            val saveForUser = forUser && !state!!.project.isSavedForUser()
            val repository = DataAccess.getProjectData()
            val savedProject = repository.mergeProject(
                recap.project(),
                state!!.project,
                saveForUser
            )
            // The PROJECTS section is refreshed only while the screen is ready, and before the
            // saved project is applied to state.
            if (ready) {
                activity!!.refresh(DataSection.PROJECTS)
            }
            applyProject(savedProject)
        }
    }

    /**
     * Wraps RecapAction(1, this, list) in a Completable. Nothing runs until it is subscribed, and
     * since no scheduler is set here, it runs on the subscribing thread.
     */
    fun saveProjectsAsync(list: List<Configuration>): io.reactivex.rxjava3.core.Completable {
        val action = RecapAction(1, this, list)
        return io.reactivex.rxjava3.core.Completable.fromAction(action)
    }

    /**
     * Makes the project of the screen from its form (name, photo, customer, login) and puts the
     * recaps of its configurations into [items] (see ContentRefreshTask, task 1), off the main
     * thread; completes on the main thread, where they are saved or sent.
     */
    fun buildSaveObservable(items: List<*>): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction(ContentRefreshTask(1, this, items))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Looked up through the activity each time it is read, and cast to SenderControllerImpl; the
     * cast throws if the activity returns another type.
     */
    val senderController: SenderController
        get() = when (instanceKey) {
            // The recaps return the SENDER_IN_ACTIVITY controller; any other key throws.
            Screen.RECAP_CART, Screen.RECAP_ALL, Screen.SENDER_IN_ACTIVITY ->
                activity!!.getController(Screen.SENDER_IN_ACTIVITY) as SenderController
            else -> throw IllegalArgumentException(
                "Cannot find recap instance key $instanceKey"
            )
        }

    /**
     * Works on a copy of originalState. It refills basicConfigurations, picks the display mode
     * from their count, selects a configuration if that mode calls for one, and then notifies the
     * listeners.
     */
    fun loadConfigurations(originalState: ConfigurationSelection) {
        basicConfigurations.clear()
        state = originalState.copy()
        basicConfigurations.addAll(
            state!!.project
                .basicConfigurations()
        )
        // The count decides the mode: 0 gives EMPTY, 1 gives DETAILS_SINGLE, and 2 or more gives
        // LIST. For example, 3 configurations pass only the first check and end in LIST.
        displayMode = PaneMode.EMPTY
        if (basicConfigurations.size > 1) {
            displayMode = PaneMode.LIST
        }
        if (basicConfigurations.size == 1) {
            displayMode = PaneMode.DETAILS_SINGLE
        }
        // The first configuration is preselected only when the mode's displayList is false and its
        // hasContent is true; in every other case nothing is selected.
        selectedConfiguration = if (!displayMode.displayList() &&
            displayMode.hasContent()
        ) {
            basicConfigurations.first()
        } else {
            null
        }
        refreshListeners()
    }

    /**
     * Returns false when there is no state. Otherwise it returns true exactly when
     * SaveRules.validate gives a non-null result, passing the second true flag only when
     * withProjectFeedback is set.
     */
    fun canSave(withProjectFeedback: Boolean): Boolean {
        state ?: return false
        return (if (withProjectFeedback) {
            SaveRules.validate(true, true, selection = state!!)
        } else {
            SaveRules.validate(true, selection = state!!)
        }) != null
    }

    /**
     * Shows [configuration] alone (from the list), or the list again with null, and tells the
     * listeners.
     */
    fun selectConfiguration(configuration: Configuration?) {
        selectedConfiguration = configuration
        // Only LIST and DETAILS_FROM_LIST switch modes. Selecting from LIST opens
        // DETAILS_FROM_LIST, and clearing from DETAILS_FROM_LIST returns to LIST. In
        // DETAILS_SINGLE or EMPTY, only the selection changes.
        if (configuration != null && displayMode == PaneMode.LIST) {
            displayMode = PaneMode.DETAILS_FROM_LIST
        } else if (configuration == null && displayMode == PaneMode.DETAILS_FROM_LIST) {
            displayMode = PaneMode.LIST
        }
        refreshListeners()
    }

    /** Registers [listener] as [onBack] does (null registers nothing). */
    fun addListener(listener: SearchActions?) = onBack(listener)

    /**
     * Calls onBack and then onSearch on each listener, in HashSet iteration order, which is not
     * fixed.
     */
    fun refreshListeners() {
        for (listener in listeners) {
            listener.onBack()
            listener.onSearch()
        }
    }

    /**
     * Skips a result equal to the last one. Otherwise it hands the result to the sender
     * controller, remembers it and calls onDelete on each listener. Reading senderController
     * throws for any screen key other than the recaps and SENDER_IN_ACTIVITY.
     */
    fun setSenderFormResult(result: SenderFormResult?) {
        if (senderFormResult != result) {
            (senderController as SenderControllerImpl).formResult = result
            senderFormResult = result
            for (l in listeners) {
                l.onDelete()
            }
        }
    }

    /**
     * Both branches that launch work do so under PROJECT_PREPARATION in the background task
     * registry. ADD_TO_CART passes an empty list and a copy of state's project to
     * ProjectsLoadAction.
     */
    fun handleOrigin() {
        when (origin) {
            UserAction.ADD_TO_CART -> {
                val configurations = ArrayList<Configuration>()
                val project: Project = state!!.project.copy()
                preparationTasks.launch(
                    ProjectPreparationStep.PROJECT_PREPARATION,
                    ProjectsLoadAction(
                        this,
                        configurations,
                        project
                    )
                )
            }
            UserAction.PROJECT_PDF, UserAction.PROJECT_PDF_BAC -> {
                // Not null here, because screenOrigin returns null only for ADD_TO_CART.
                val screenOrigin = screenOrigin!!
                // A furniture-link output opens the first configuration's furniture url, but only
                // when the project has a unique furniture link. In both cases no preparation is
                // launched.
                if (screenOrigin == ProjectOutputType.FURNITURE_LINK) {
                    if (state!!.project.hasUniqueFurnitureLink()) {
                        JsonBuilderHelper.openUrl(
                            activity!!,
                            state!!.project
                                .basicConfigurations()
                                .first()
                                .furniture()
                                .url()!!
                        )
                    }
                    return
                }
                val renders = ArrayList<Configuration>()
                preparationTasks.launch(
                    ProjectPreparationStep.PROJECT_PREPARATION,
                    ListLoadAction(
                        this,
                        renders,
                        screenOrigin
                    )
                )
            }
            else -> throw IllegalArgumentException(
                "Unsuported origin : " + origin.name
            )
        }
    }

    /**
     * ADD_TO_CART has no output type. PROJECT_PDF uses SaveRules.outputType(true), and
     * PROJECT_PDF_BAC uses the default output type.
     */
    val screenOrigin: ProjectOutputType?
        get() = when (origin) {
            UserAction.ADD_TO_CART -> null
            UserAction.PROJECT_PDF -> SaveRules.outputType(true)
            UserAction.PROJECT_PDF_BAC -> SaveRules.defaultOutputType()
            else -> throw IllegalArgumentException(
                "Unsuported origin : " + origin.name
            )
        }

    /**
     * A null project does nothing. Otherwise it points the router's configuration store selection
     * at the saved project's id, loads the project into that store, and copies the project into
     * state's project. The router must be a ControllerOperation and state must be set.
     */
    fun applyProject(project: Project?) {
        if (project != null) {
            (ServiceLocator.getRouter() as ControllerOperation).configurationStore.selection.project
                .setId(project.id())
            (ServiceLocator.getRouter() as ControllerOperation).configurationStore.loadProject(
                project
            )
            project.copyIn(state!!.project)
        }
    }

    /**
     * Drops all background tasks, then clears the callback of every recap dialog found by its tag
     * in the activity's fragment manager.
     */
    override fun initialize() {
        preparationTasks.clear()
        for (contactFormViews in RecapDialogKey.values()) {
            val fragment = activity!!.supportFragmentManager
                .findFragmentByTag(contactFormViews.tag(this)) as BaseDialog?
            fragment?.clearCallback()
        }
    }

    /**
     * Reattaches nameListener and dialogListener to a project name dialog that is still present
     * under its tag; when there is none, nothing happens.
     */
    override fun onStart() {
        val dialog = activity!!.supportFragmentManager.findFragmentByTag(
            RecapDialogKey.PROJECT_NAME.tag(this)
        ) as ProjectCreationDialog?
        if (dialog != null) {
            dialog.dialogSubscription = nameListener
            dialog.callback = dialogListener
        }
    }

    /**
     * Adds a non-null listener. On the first call it also marks the screen ready with the NORMAL
     * opening mode; later calls only add listeners.
     */
    fun onBack(listener: SearchActions?) {
        if (listener != null) {
            listeners.add(listener)
        }
        if (!ready) {
            openingMode = NavigationMode.NORMAL
            ready = true
        }
    }

    /**
     * Static entry points that forward to the instance methods. saveProjects also replaces each
     * ProjectRecapView with its configuration and casts every other item to Configuration, which
     * throws for any other type.
     */
    companion object {
        const val NO_STATE_INDEX = 0

        /** The project form of [fragment], as its furniture listener fills it. */
        @JvmStatic
        fun getFileState(fragment: ProjectRecapFragment): FileState = fragment.fileState

        /** Goes on from the form of [fragment] to what its origin asks (see handleOrigin). */
        @JvmStatic
        fun runOrigin(fragment: ProjectRecapFragment) = fragment.handleOrigin()

        /** Applies the saved [project] to [fragment] (see the instance method applyProject). */
        @JvmStatic
        fun applyProjectStatic(fragment: ProjectRecapFragment, project: Project?) = fragment.applyProject(project)

        /** Deletes [fragment]'s temporary file, if any (see the instance method). */
        @JvmStatic
        fun deleteTempFile(fragment: ProjectRecapFragment) = fragment.deleteTempFile()

        /**
         * Saves the projects of [configurations] (or of the configurations of recaps) from
         * [fragment] (see the instance method).
         */
        @JvmStatic
        fun saveProjects(fragment: ProjectRecapFragment, configurations: List<*>, forUser: Boolean) =
            fragment.saveProjects(configurations.map { (it as? ProjectRecapView)?.configuration ?: it as Configuration }, forUser)

        /** The recaps of [fragment]'s configurations, made into [items] (see the instance method). */
        @JvmStatic
        fun buildSaveObservable(fragment: ProjectRecapFragment, items: List<*>) = fragment.buildSaveObservable(items)
    }
}
