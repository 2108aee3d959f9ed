package app.dorraren

import app.capture.CaptureController
import app.configsync.DisposableRegistry
import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.ConfigurationStore
import app.configurator.actions.ChangeConfigurationState
import app.configurator.actions.ConfiguratorModel
import app.configurator.actions.DialogQueue
import app.configurator.actions.LoadDefaultParts
import app.configurator.actions.LoadShadesAction
import app.configurator.actions.Model3dManager
import app.configurator.furniture.ConfigurationService
import app.configurator.furniture.ProductListPresenter
import app.configurator2.MultiSelectToggleOp
import app.configurator2.PriceToggleOp
import app.configurator2.ToolboxPresenter
import app.configurator2.ToolboxType
import app.controller.BaseController
import app.events2.ActionHandler
import app.events2.UserAction
import com.talrerel.osmose.core.model.objects.runtime.Project
import listeners.RecapListener
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode
import m4.PartsLoadRequest
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The configurator's main controller (the app's router): holds the configurator's state and its
 * sub-controllers, runs the `(ControllerOperation) -> Unit` actions queued on it one at a time, and
 * handles the [UserAction]s of the configurator screen.
 *
 * Sub-controllers (the toolbox presenter ...) extend it with their [kind]; only the main one, made
 * with no argument, holds the state.
 */
open class ControllerOperation(@JvmField val kind: Int) : ChooserPresenter(), ActionHandler, ConfiguratorContract {

    lateinit var screenshotController: ScreenshotController

    /** The timers of the configurator screen (see [TimerRegistry]). */
    lateinit var timerRegistry: TimerRegistry

    /** The 3D/AR side of the configurator. */
    lateinit var arSession: Model3dManager

    /** The configurator screens (fragments) that listen to this controller. */
    lateinit var fragmentHost: FragmentHost

    /** Subscriptions of the controller, by key. */
    lateinit var subscriptions: DisposableRegistry

    /** The chooser engine: builds the choosers' sections and the instances that choices take. */
    lateinit var configurationManager: ItemChooser

    /** The chooser engine, as the chooser screens name it. */
    val itemChooser: ItemChooser
        get() = configurationManager

    private val tasks = ArrayDeque<(ControllerOperation) -> Unit>()
    private var running = false
    private val registered = CopyOnWriteArraySet<BaseController>()

    /** The recap screens told of the selection a project is made or updated from. */
    private val recapListeners = CopyOnWriteArraySet<RecapListener>()

    /** The project opened in the configurator, as the recap and album screens read it. */
    lateinit var session: ConfiguratorSession

    /** Loads the configurator's model; its [ConfiguratorModel.tracker] tells whether a load runs. */
    lateinit var operations: ConfiguratorModel

    constructor() : this(0) {
        owner = this
        configurationStore = ConfigurationStore()
        selection = configurationStore
        projects = configurationStore
        configuratorModel = ConfiguratorModel()
        dialogQueue = DialogQueue()
        toolbox = ToolboxPresenter()
        captureController = CaptureController()
        screenshotController = ScreenshotController()
        timerRegistry = TimerRegistry()
        arSession = Model3dManager()
        fragmentHost = FragmentHost()
        subscriptions = DisposableRegistry()
        configurationManager = ItemChooser()
        controller = configurationStore
        configurationStore.listener = ModelSyncListener(this)
        productList = ProductListPresenter()
        productList.owner = this
        session = ConfiguratorSession(configurationStore)
        operations = configuratorModel
    }

    /** The activity's toolbar over the configurator's screens. */
    val toolbar = app.configurator2.ToolbarVisibility(this)

    /** The project that the project list last reported (the id of a project it deleted). */
    @JvmField
    val chooser = ProjectIdHolder()

    /** What the project list gave for each project it deleted when it emptied its projects (the rows deleted). */
    @JvmField
    val pendingTimer = ProjectIdHolder()

    /** The configurator's menu (the toolbar), as the selection reads whether it shows. */
    @JvmField
    val menu: app.configurator2.ToolbarVisibility = toolbar

    /** The toolbar's display status, as the configurator screen hides it again when it starts. */
    val tracker: app.configurator2.ToolbarVisibility
        get() = toolbar

    /** The configurator screens told of the controller's changes (see [fragmentHost]). */
    val listenerManager: FragmentHost
        get() = fragmentHost

    /** The display status of the toolbar, as the toolbox's display steps set it. */
    val displayState: app.configurator2.ToolbarVisibility
        get() = toolbar

    /** The screenshots of the configurator, as the screens read the last one. */
    val screenshotStore: ScreenshotController
        get() = screenshotController

    /** Where the screens dispatch their actions: this controller, which runs them one at a time. */
    val dispatcher: ControllerOperation
        get() = this

    /** The queue that operations are submitted to: this controller, which runs them one at a time. */
    val operationQueue: ControllerOperation
        get() = this

    /** The selection and AR state of the configurator, as the screens read them. */
    val controllerState: ConfigurationStore
        get() = configurationStore

    /** The 3D mode and the size of the configurator's scene. */
    val viewState: SceneViewState
        get() = SceneViewState(configurationStore.mode, fragmentHost.fragments.firstOrNull()?.view)

    /** The display state of the parts (shown, forced, hidden), as the reset of the screen applies it. */
    val displayStore: DisplayStore
        get() = DisplayStore(this)

    /** The configurator's dialogs; their actions run against this controller. */
    val dialogs: DialogQueue
        get() = dialogQueue

    /** The tasks waiting to run on this controller, run one by one after a dialog's answer. */
    val taskQueue: TaskStack
        get() = TaskStack(this)

    /** The same waiting tasks, dropped from the last one when a dialog is answered. */
    val backStack: TaskStack
        get() = TaskStack(this)

    /** The next waiting task, taken off the queue (null when none waits). */
    internal fun pollTask(): ((ControllerOperation) -> Unit)? = synchronized(tasks) { tasks.pollFirst() }

    /** The last waiting task, taken off the queue (null when none waits). */
    internal fun dropLastTask(): ((ControllerOperation) -> Unit)? = synchronized(tasks) { tasks.pollLast() }

    /**
     * The 3D view is ready ([ready] true) or not: the dialogs asked for while it was not are shown
     * once it is.
     */
    fun setFlag(ready: Boolean) {
        dialogQueue.ready = ready
        if (ready && dialogQueue.deferred) {
            dialogQueue.deferred = false
            dialogQueue.replayDialogs()
        }
    }

    /** Opens [project] in the configurator. */
    fun setProject(project: Project) = openProject(project)

    /** A created, saved or emptied [project] becomes the project open in the configurator. */
    fun apply(project: Project) = openProject(project)

    fun addListener(listener: RecapListener) {
        recapListeners.add(listener)
    }

    fun removeListener(listener: RecapListener) {
        recapListeners.remove(listener)
    }

    /** Closes what shows over the configurator's scene: its toolboxes. */
    override fun dismiss() {
        toolbox.hideToolboxesNoArgs()
    }

    /**
     * Runs [task] against this controller after the tasks already running or waiting.
     */
    fun serialize(task: (ControllerOperation) -> Unit) {
        synchronized(tasks) {
            tasks.addLast(task)
            if (running) return
            running = true
        }
        while (true) {
            val next = synchronized(tasks) {
                tasks.pollFirst() ?: run {
                    running = false
                    null
                }
            } ?: return
            next(this)
        }
    }

    /** Lets [controller] follow the screen's session (paused and resumed with it). */
    fun register(controller: BaseController) {
        registered.add(controller)
    }

    /** Lets the sub-controller [service] (the script runner ...) run its steps against this one. */
    fun attach(service: BaseController) {
        service.owner = this
        register(service)
    }

    /** Stops [service] following the screen's session. */
    fun detach(service: BaseController) {
        registered.remove(service)
    }

    /** The script runner of the screenshotator tools (the product list). */
    val reset: ConfigurationService
        get() = productList

    /** What the configurator's view selects (the part of the 3D model displayed). */
    @JvmField
    val view = app.configurator.actions.SelectionActions(this)

    /** The script runner of the screenshotator tools, as the screenshot actions follow its runs. */
    val scripts: ScriptRegistry by lazy { ScriptRegistry(productList) }

    /** The screenshots of the configurator, as the screenshot subscriptions name them. */
    fun screenshotController(): ScreenshotController = screenshotController

    /** The configurator that the screenshot actions reload: this controller. */
    fun configurator(): ControllerOperation = this

    /** Shows the configurator's current state again on its screens. */
    fun reload() = refresh()

    /** The settings changed: the configurator's screens show its state again with them. */
    fun apply() = refresh()

    /** The rendering filters (contrast, luminosity, saturation) changed: the screens show them. */
    fun updateFilters() = refresh()

    /** The selection and mode of the configurator, as the toolbox actions name its store. */
    val model: ConfigurationStore
        get() = configurationStore

    /** Shows [configurations] in place of the ones shown (the room configuration restored ...). */
    fun setConfigurations(configurations: List<Configuration>) {
        configurationStore.configurations.clear()
        configurationStore.configurations.addAll(configurations)
        refresh()
    }

    /** Opens and closes the configurator's dialogs through its [dialogQueue]. */
    val dialogController: DialogController
        get() = DialogController(dialogQueue)

    /** The part choosers on screen, told of the configurator's events. */
    val events: section.SectionManager
        get() = app.AppServices.get() as section.SectionManager

    /** The configurator screens, as the toolbox actions go through them. */
    val visualizations: FragmentHost
        get() = fragmentHost

    /** A script's export or run ended: the configurator screens show the new state. */
    fun finishExport() {
        refresh()
    }

    /** A script's export failed with [error]: the run ends with the error shown. */
    fun finishWithError(error: Throwable) {
        productList.onError(this, error)
        refresh()
    }

    /** The configurator screen started: registered controllers resume and run what they kept. */
    fun startSession() {
        active = true
        // The furniture picked in the 3D view becomes the selection.
        subscriptions.replace(SelectionStatusLoader::class.java, SelectionStatusLoader(app.bootstrap.ConfiguratorViews.current(), this))
        registered.forEach {
            it.flush()
            it.onResume2()
        }
        stateListeners.forEach { it.onResume2() }
    }

    /**
     * Leaves the configurator (the projects screen is opened by the caller): its toolboxes and
     * dialogs close and its session ends; after the project was [saved] the projects screens show
     * it again; unless [keepScreens], the configurator's screens are finished.
     */
    fun closeConfiguratorInternal(saved: Boolean, keepScreens: Boolean) {
        dismiss()
        dialogController.hideDialog()
        endSession()
        for (fragment in fragmentHost.fragments) {
            val activity = fragment.activity as? com.talrerel.osmose.android.activities.BaseActivity ?: continue
            if (saved) activity.refresh(app.bootstrap.Screen.PROJECTS)
            if (!keepScreens) activity.finish()
        }
    }

    /** The configurator screen stopped. */
    fun endSession() {
        active = false
        registered.forEach { it.onPause2() }
        stateListeners.forEach { it.onPause2() }
        lastTime = System.currentTimeMillis()
    }

    /** The screens (the 3D view ...) told when the configurator pauses and resumes. */
    private val stateListeners = CopyOnWriteArraySet<app.events2.StateListener>()

    fun addListener(listener: app.events2.StateListener) {
        stateListeners.add(listener)
    }

    fun removeListener(listener: app.events2.StateListener) {
        stateListeners.remove(listener)
    }

    /** The 3D mode of the configurator, as the 3D view reads it ([ConfigurationStore.mode]). */
    val modeState: ConfigurationStore
        get() = configurationStore

    /**
     * When the user last left the configurator (ms), or null while it was never left.
     */
    @Volatile
    var lastTime: Long? = null

    fun addListener(fragment: VisualizationMainFragment) {
        fragmentHost.fragments.add(fragment)
    }

    fun removeListener(fragment: VisualizationMainFragment) {
        fragmentHost.fragments.remove(fragment)
    }

    /**
     * Opens [selection] in the configurator: its configurations are built and their parts loaded.
     */
    fun loadSelection(selection: ConfigurationSelection) {
        // Furnitures added or duplicated past the settings' product limit (none at 0) are refused.
        val limit = app.home.ReadMaxCountSetting(com.talrerel.osmose.android.TalrerelApplication.context).toInt()
        if (selection.state == app.configuration.selection.LoadMode.ADD_CONFIGURATIONS && limit > 0 &&
            configurationStore.selection.project.basicConfigurations().size + selection.project.basicConfigurations().size > limit
        ) return dialogQueue.showDialogWithCallback(
            com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.MAXIMUM_CONFIG_REACHED, null)
        // A selection that adds, removes or replaces furnitures is merged into the one on screen.
        val merged = if (selection.state.isClean) selection
            else configurationStore.selection.copy().also { selection.transferTo(false, it); it.state = selection.state }
        configuratorModel.dispatch(ChangeConfigurationState(configuratorModel, merged))
    }

    /**
     * Applies a chooser item to the configuration with [instanceId]: a theme loads its shades; a
     * shade or accessory loads with the default parts it brings (the same shade on the other places
     * that take it, per [autoApplyMode]) and the [linkedParts] chosen with it.
     */
    fun applyChoice(
        instanceId: Long,
        item: DorraRenItem,
        linkedParts: List<BasePart?>,
        linkedConfigurations: List<Configuration?>,
        autoApplyMode: AutoApplyMode,
    ) {
        val project = configurationStore.selection.project
        val configuration = project.allConfigurations().firstOrNull { it.instanceId() == instanceId } ?: return
        val request = PartsLoadRequest(configuration, item, configuration)
        request.autoApplyMode = autoApplyMode
        val partsLoader: () -> List<*> =
            if (item.type() == DorraRenItem.DorraRenItemType.THEME_ITEM) {
                configuration.themeInstance().loadFrom(item.theme())
                LoadShadesAction(request)
            } else {
                val defaults = LoadDefaultParts(request, item.part(), emptyList())
                ({ defaults() + linkedParts.filterNotNull() })
            }
        configuratorModel.loadParts(this, request, partsLoader, emptyList())
        linkedConfigurations.filterNotNull().forEach { linked ->
            if (project.allConfigurations().none { it.instanceId() == linked.instanceId() }) {
                project.addConfiguration(linked)
            }
        }
    }

    /**
     * Shows the tabs of the configuration [instanceId] once the parts of [item] are loaded on it:
     * the configuration becomes the selected one and the toolbox shows its configuration (the
     * shade categories for a theme's item).
     */
    fun displayTabs(instanceId: Long, item: DorraRenItem) {
        configurationStore.selection.configurationIds.apply {
            clear()
            add(instanceId)
        }
        toolbox.setToolbox(
            if (item.type() == DorraRenItem.DorraRenItemType.THEME_ITEM) ToolboxType.SHADE_CATEGORY_CHOOSER
            else ToolboxType.CONFIGURATION,
        )
        refresh()
    }

    /** This controller, as the 3D mode's load steps name the one that shows the load. */
    val presenter: ControllerOperation
        get() = this

    /**
     * Shows that the 3D [mode] loads: the loading dialog (the AR help one in the camera modes),
     * [onClosed] running once the dialog closes (none for null).
     */
    fun setLoading(mode: Mode3d, onClosed: androidx.core.view.inputmethod.b_2?) {
        dialogQueue.onModeChanged(mode, onClosed)
    }

    /** Removes [accessory] from the configuration with [instanceId]. */
    fun removeAccessory(instanceId: Long, accessory: BasePart) {
        configuratorModel.removePart(this, instanceId, accessory, null)
    }

    /**
     * Switches the 3D mode of the current selection; false when it is the current mode already.
     */
    fun applyMode3d(mode: Mode3d): Boolean {
        if (configurationStore.mode == mode) return false
        setMode(mode)
        return true
    }

    /**
     * Opens [selection] (or the project [projectId], or else the last stored project) in [mode], or
     * in the current mode when null: at once while the configurator is started, else when it
     * starts (see [pendingLoad]).
     */
    fun open(mode: Mode3d?, selection: ConfigurationSelection? = null, projectId: Long? = null) {
        mode?.let { configurationStore.setMode(it) }
        if (started) {
            subscriptions.replace(ChooserEvent.LOADING_DELAY, TimedConfigurationFetch(selection, this, projectId))
        } else {
            pendingLoad = Triple(mode, selection, projectId)
        }
    }

    fun setMode(mode: Mode3d) {
        configurationStore.setMode(mode)
        refresh()
    }

    /** Switches to the 3D [mode] (the mode of a capture opened ...). */
    fun set3dMode(mode: Mode3d) = setMode(mode)

    /** Redraws every configurator screen from the current state. */
    override fun refresh() {
        fragmentHost.fragments.forEach { it.refresh() }
        screens.forEach { it.refresh() }
    }

    override fun onAction(action: UserAction) {
        when (action) {
            UserAction.ADD_FURNITURE -> toolbox.toggleToolbox(ToolboxType.CATALOG)
            UserAction.REPLACE_FURNITURE -> toolbox.toggleToolbox(ToolboxType.CATALOG_REPLACE)
            UserAction.REMOVE_FURNITURE -> ConfigurationSelection.currentRootConfigurations()
                .map { it.instanceId() }.takeIf { it.isNotEmpty() }
                ?.let { ids -> loadSelection(ConfigurationSelection().also { configurationStore.selection.markForRemoval(it, ids) }) }
            UserAction.DUPLICATE_FURNITURE -> loadSelection(ConfigurationSelection().apply {
                state = app.configuration.selection.LoadMode.ADD_CONFIGURATIONS
                project.addConfigurations(ConfigurationSelection.currentRootConfigurations().map { it.duplicate() })
            })
            UserAction.NEXT_PRODUCT -> configurationStore.selection.currentConfiguration()?.let {
                subscriptions.replace(action, app.configsync.FurnitureStepForwardTask(subscriptions, it.furniture(), ::handleError))
            }
            UserAction.PREVIOUS_PRODUCT -> configurationStore.selection.currentConfiguration()?.let {
                subscriptions.replace(action, app.configsync.FurnitureStepBackwardTask(subscriptions, it.furniture(), ::handleError))
            }
            UserAction.CONFIGURE_SHADES -> toolbox.runSuspended(app.configurator2.ShadesToolboxAction(toolbox))
            UserAction.CONFIGURE_ACCESSORIES -> toolbox.runSuspended(app.configurator2.AccessoryToolboxAction(toolbox))
            UserAction.THEMES -> toolbox.runSuspended(app.configurator2.ThemesToolboxAction(toolbox))
            UserAction.DATASHEET -> toolbox.toggleToolbox(ToolboxType.DATASHEET)
            UserAction.POII -> toolbox.toggleToolbox(ToolboxType.POII)
            UserAction.RECAP -> toolbox.toggleToolbox(ToolboxType.RECAP)
            UserAction.SETTINGS -> toolbox.toggleToolbox(ToolboxType.SETTINGS)
            UserAction.VIDEOS -> toolbox.toggleToolbox(ToolboxType.VIDEOS)
            UserAction.SCREENSHOTATOR_TOOLS_OPENING -> toolbox.toggleToolbox(ToolboxType.SCREENSHOTATOR_TOOLS)
            UserAction.PRICE_TOGGLE -> {
                configurationStore.selection.currentCatalog()?.let {
                    com.talrerel.osmose.core.model.application.Model.instance().setPriceDisplay(it,
                        !com.talrerel.osmose.core.model.application.Model.instance().correctedPriceDisplay(it))
                }
                dispatch(PriceToggleOp)
                dispatch(app.configurator2.ResetToolboxPriceAction(toolbox))
            }
            UserAction.PHOTO -> screenshotController.takeScreenshot(app.configsync.JobType.SCREENSHOT, action, null, null)
            // Photo mode (white page): the camera screen takes the photo and hands it to the
            // capture controller (see _CameraFragmentBase.onPhotoSaved), which runs the editing.
            UserAction.WHITEPAGE_TAKE_PHOTO -> (fragmentHost.fragments.firstOrNull()?.childFragmentManager
                ?.findFragmentByTag("camera_fragment_tag") as? com.talrerel.osmose.android.activities.fragments.camera._CameraFragmentBase)?.let {
                dialogQueue.showDialogWithCallback(com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.WHITE_PAGE_PHOTO, null)
                it.takePhoto(captureController.newPhotoFile())
            }
            UserAction.WHITEPAGE_OPEN_CAMERA, UserAction.WHITEPAGE_CANCEL, UserAction.WHITEPAGE_VALIDATE, UserAction.EDIT_CAPTURE,
            UserAction.LINE_EDITOR_VALIDATE_RESULT, UserAction.ERASER_FIX_APPLY, UserAction.ERASER_FIX_CANCEL,
            UserAction.ERASER_FIX_RESET, UserAction.ERASER_FIX_VALIDATE -> captureController.onAction(this, action)
            // The recap's add to cart and direct sends: the project's screenshot first, then its
            // save dialogs go on with the action (see ProjectManager.showSaveDialogs).
            UserAction.ADD_TO_CART -> screenshotController.takeScreenshot(app.configsync.JobType.PROJECT, action, null, null)
            UserAction.DIRECT_SEND_BUTTON_MAIN -> screenshotController.takeScreenshot(app.configsync.JobType.PROJECT, UserAction.PROJECT_PDF, null, null)
            UserAction.DIRECT_SEND_BUTTON_SECONDARY -> screenshotController.takeScreenshot(app.configsync.JobType.PROJECT, UserAction.PROJECT_PDF_BAC, null, null)
            UserAction.DIRECT_SEND -> toolbox.toggleToolbox(ToolboxType.RECAP)
            UserAction.PROJECT_TOP_MULTISELECTION -> dispatch(MultiSelectToggleOp(toolbox))
            UserAction.PROJECT_SAVE, UserAction.PROJECT_SAVE_AND_CLOSE -> saveProject(action == UserAction.PROJECT_SAVE_AND_CLOSE)
            // The unsaved changes' question answered "Close": the configurator is left without them.
            UserAction.PROJECT_SAVING_DENIED -> closeConfiguratorInternal(false, false)
            UserAction.BOOKMARKS -> openSection(app.navigation4.Section.BOOKMARKS)
            UserAction.CART -> toolbox.toggleToolbox(ToolboxType.RECAP_CART)
            // The other actions open screens or dialogs of the configurator screen; the
            // screenshotator's go to its script runner.
            else -> productList.onAction(action)
        }
    }

    /** Opens [section] of the app (the bookmarks, the cart) from the configurator's screen. */
    private fun openSection(section: app.navigation4.Section) {
        (fragmentHost.fragments.firstOrNull()?.activity as? com.talrerel.osmose.android.activities.BaseActivity)?.openSection(section)
    }

    /**
     * Saves the project on screen: a project of the user takes its configurations, then the
     * configurator closes when [close] (else the saved dialog shows); one not stored, or stored
     * only as the work on screen, becomes theirs and is created, so that it is listed.
     */
    private fun saveProject(close: Boolean) {
        val project = configurationStore.selection.project
        val manager = app.bootstrap.AppController.ServiceLocator.getNavigator()
        if (!project.isSavedForUser() || !project.isSaved()) {
            // The one on screen is theirs once stored (the creation syncs it with the stored copy).
            val mine = project.copy().also { it.onProjectSavedForUser(true) }
            return manager.createProject(mine, true, app.project.flow.ProjectCreatedCallback(manager, 0))
        }
        manager.registry.replace(app.project.flow.ProjectOperation.SAVE_PROJECT,
            app.project.flow.ProjectCopyAction(project, { productList.onError(this, it) }, project, manager, close))
    }

    /**
     * The configurator screens listening to the controller.
     */
    class FragmentHost {
        @JvmField
        val fragments: MutableSet<VisualizationMainFragment> = CopyOnWriteArraySet()

        /** The configurator screens, as the toolbox actions name them. */
        val instanceParts: MutableSet<VisualizationMainFragment>
            get() = fragments
    }

    companion object {
        /** The app's main controller (its router). */
        @JvmStatic
        fun getInstance(): ControllerOperation = app.bootstrap.AppController.router as ControllerOperation
    }
}

/** A project id that the project list hands to the running configurator. */
class ProjectIdHolder {
    @Volatile
    var time: Long = -1L

    fun selectId(id: Long) {
        time = id
    }
}
