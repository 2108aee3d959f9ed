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
import app.configurator2.MultiSelectToggleOp
import app.configurator2.PriceToggleOp
import app.configurator2.ToolboxPresenter
import app.configurator2.ToolboxType
import app.controller.BaseController
import app.events2.ActionHandler
import app.events2.UserAction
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
open class ControllerOperation(@JvmField val kind: Int) : ChooserPresenter(), ActionHandler {

    lateinit var screenshotController: ScreenshotController

    /** The 3D/AR side of the configurator. */
    lateinit var arSession: Model3dManager

    /** The configurator screens (fragments) that listen to this controller. */
    lateinit var fragmentHost: FragmentHost

    /** Subscriptions of the controller, by key. */
    lateinit var subscriptions: DisposableRegistry

    private val tasks = ArrayDeque<(ControllerOperation) -> Unit>()
    private var running = false
    private val registered = CopyOnWriteArraySet<BaseController>()

    constructor() : this(0) {
        owner = this
        configurationStore = ConfigurationStore()
        configuratorModel = ConfiguratorModel()
        dialogQueue = DialogQueue()
        toolbox = ToolboxPresenter()
        captureController = CaptureController()
        screenshotController = ScreenshotController()
        arSession = Model3dManager()
        fragmentHost = FragmentHost()
        subscriptions = DisposableRegistry()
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

    /** The configurator screen started: registered controllers resume and run what they kept. */
    fun startSession() {
        registered.forEach {
            it.flush()
            it.onResume2()
        }
    }

    /** The configurator screen stopped. */
    fun endSession() {
        registered.forEach { it.onPause2() }
    }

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
        configuratorModel.dispatch(ChangeConfigurationState(configuratorModel, selection))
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

    fun setMode(mode: Mode3d) {
        configurationStore.setMode(mode)
        refresh()
    }

    /** Redraws every configurator screen from the current state. */
    fun refresh() {
        fragmentHost.fragments.forEach { it.refresh() }
        screens.forEach { it.refresh() }
    }

    override fun onAction(userAction: UserAction) {
        when (userAction) {
            UserAction.ADD_FURNITURE -> toolbox.toggleToolbox(ToolboxType.CATALOG)
            UserAction.REPLACE_FURNITURE -> toolbox.toggleToolbox(ToolboxType.CATALOG_REPLACE)
            UserAction.CONFIGURE_SHADES, UserAction.CONFIGURE_ACCESSORIES ->
                toolbox.toggleToolbox(ToolboxType.CONFIGURATION)
            UserAction.THEMES -> toolbox.toggleToolbox(ToolboxType.SHADE_CATEGORY_CHOOSER)
            UserAction.DATASHEET -> toolbox.toggleToolbox(ToolboxType.DATASHEET)
            UserAction.POII -> toolbox.toggleToolbox(ToolboxType.POII)
            UserAction.RECAP -> toolbox.toggleToolbox(ToolboxType.RECAP)
            UserAction.SETTINGS -> toolbox.toggleToolbox(ToolboxType.SETTINGS)
            UserAction.VIDEOS -> toolbox.toggleToolbox(ToolboxType.VIDEOS)
            UserAction.SCREENSHOTATOR_TOOLS_OPENING -> toolbox.toggleToolbox(ToolboxType.SCREENSHOTATOR_TOOLS)
            UserAction.PRICE_TOGGLE -> dispatch(PriceToggleOp)
            UserAction.PROJECT_TOP_MULTISELECTION -> dispatch(MultiSelectToggleOp(toolbox))
            // The other actions open screens or dialogs of the configurator screen.
            else -> {}
        }
    }

    /**
     * The configurator screens listening to the controller.
     */
    class FragmentHost {
        @JvmField
        val fragments: MutableSet<VisualizationMainFragment> = CopyOnWriteArraySet()
    }

    companion object {
        /** The app's main controller (its router). */
        @JvmStatic
        fun getInstance(): ControllerOperation = app.bootstrap.AppController.router as ControllerOperation
    }
}
