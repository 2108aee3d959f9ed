package app.configuration.selection

import app.configurator.actions.ControllerState
import app.configurator.actions.PartDisplayState
import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import geometry.ConfigurationTransformation
import modes.CameraMode
import selection.SyncListener

/**
 * The configurator's state: the selection on screen (project, configurations, selected ones), the
 * 3D mode, what is loading, and the shade searches of the choosers. Changes are told to
 * [listener].
 */
class ConfigurationStore {
    /** The selection on screen. */
    @JvmField
    var selection: ConfigurationSelection = ConfigurationSelection()

    /**
     * The selection that was on screen when the running part load started; loads of an older
     * selection are dropped.
     */
    @JvmField
    var targetState: ConfigurationSelection = selection

    /** A selection waiting for the 3D mode to be ready before it loads. */
    private val pendingSelection = ConfigurationSelection()

    /** The configurations displayed in the 3D scene. */
    @JvmField
    val configurations: ArrayList<Configuration> = ArrayList()

    /** The configurations waiting for the 3D mode before they are displayed. */
    @JvmField
    val pending: ArrayList<Configuration> = ArrayList()

    @JvmField
    var mode: Mode3d = Mode3d.VIEWER

    /** Index of the part displayed by the 3D model (for models with several). */
    @JvmField
    var displayedPart: Short = 0

    /** The display state of the parts ([overlay]), as the mode toggle reads whether they show. */
    val drawer: PartDisplayState
        get() = overlay

    /** How the device is held, from the AR session's sensors; null before the first reading. */
    @JvmField
    var cameraState: tracking.CameraState? = null

    /** Whether the step by step help shows over the configurator. */
    @JvmField
    val tutorialState: TutorialState = TutorialState()

    /** Where the AR camera stands. */
    @JvmField
    var cameraMode: CameraMode = CameraMode.ORBIT

    /** Rotation of the furniture in the AR scene, in degrees. */
    @JvmField
    var arAngle: Float = 0f

    /** Whether the configured parts are displayed over the scene. */
    @JvmField
    var overlay: PartDisplayState = PartDisplayState.DISPLAYED

    @JvmField
    internal var state: ControllerState = ControllerState.IDLE

    @JvmField
    var listener: ModelListener? = null

    /** Tells the project changes to the model listener set at the time (see [listener]). */
    @JvmField
    val configurationSync: SyncListener =
        SyncListener { project, displayProductList, added, modified, removed, resetOnRecap, skipProductListRefresh ->
            listener().onProjectChanged(project, displayProductList, added, modified, removed, resetOnRecap, skipProductListRefresh)
        }

    /** The shade category chosen in the shade category chooser, if any. */
    @JvmField
    var shadeCategory: ShadeCategory? = null

    /** Called when a state change asks for the screens to be redrawn. */
    @JvmField
    var onRefresh: Runnable? = null

    /** Loads in progress, by [LoadProgressCompanion.key]. */
    @JvmField
    val progressMap: HashMap<Any, LoadProgress> = HashMap()

    /** Moves asked for while an operation ran, by configuration id; applied after it. */
    @JvmField
    val pendingTransformations: LinkedHashMap<Long, ConfigurationTransformation> = LinkedHashMap()

    /** What the 3D editor offers in its last state (its undo, redo, clear and validate actions). */
    @JvmField
    val editorActions: ArrayList<Any?> = ArrayList()

    /** The 3D editor's state changed: [items] (what it offers now) are kept and the screens redrawn. */
    fun updateSelection(items: List<*>) {
        editorActions.clear()
        editorActions.addAll(items)
        onRefresh?.run()
    }

    private val shadeSearches = HashMap<Any, ShadeSearch>()
    private var prepared = false

    fun pending(): ConfigurationSelection = pendingSelection

    /** The saved [project] becomes the project on screen (its id, name and configurations). */
    fun loadProject(project: com.talrerel.osmose.core.model.objects.runtime.Project) {
        project.copyIn(selection.project)
    }

    /**
     * The saved [project] becomes the project on screen (see [loadProject]) and the model listener
     * is told, the product list shown again when [displayProductList].
     */
    fun sync(project: com.talrerel.osmose.core.model.objects.runtime.Project, displayProductList: Boolean = false) {
        loadProject(project)
        listener?.onProjectChanged(selection.project, displayProductList, emptyList<Configuration>(), emptyList<Configuration>(), emptyList<Configuration>(), false, false)
    }

    /** The info of [project] was saved: the project on screen takes it (see [sync]). */
    fun onSaved(displayProductList: Boolean, project: com.talrerel.osmose.core.model.objects.runtime.Project) =
        sync(project, displayProductList)

    /** The selection on screen, as the chooser actions call it. */
    fun selection(): ConfigurationSelection = selection

    /** The listener of the model, set while the configurator runs. */
    fun listener(): ModelListener = checkNotNull(listener) { "No model listener" }

    fun setMode(mode: Mode3d) {
        this.mode = mode
        selection.displayMode = mode
    }

    /**
     * Sets the controller state; [refresh] redraws the screens when the state changed.
     */
    internal fun setState(state: ControllerState, refresh: Boolean) {
        val changed = this.state != state
        this.state = state
        if (refresh && changed) {
            onRefresh?.run()
        }
    }

    /** Leaves any AR or white page state (before a script's screenshots): back to idle. */
    fun stop() = setState(ControllerState.IDLE, true)

    fun setDisplayState(displayState: PartDisplayState) {
        overlay = displayState
    }

    /** The controller state, as the AR screens read it. */
    internal val arState: ControllerState
        get() = state

    /** The configuration selected on screen, if any. */
    fun currentConfiguration(): Configuration? = selection.currentConfiguration()

    /** The selection on screen, as the capture actions name it. */
    val scene: ConfigurationSelection
        get() = selection

    /** The selection on screen, as the project dialogs name it. */
    val projectState: ConfigurationSelection
        get() = selection

    fun isPrepared(): Boolean = prepared

    /**
     * Makes the store ready for a configurator session: the selection on screen and the pending one
     * start empty, and the 3D mode is the selection's.
     */
    fun prepare() {
        progressMap.clear()
        pendingTransformations.clear()
        pendingSelection.reset(false)
        selection.displayMode?.let { mode = it }
        targetState = selection
        prepared = true
    }

    /**
     * Records a step of the loading of [part] (or of the chooser [item]) of [configuration] and
     * tells the listener. The entry is dropped once the step ends the load.
     */
    fun recordEvent(event: LoadEvent, configuration: Configuration, part: BasePart?, item: DorraRenItem?) {
        val key = LoadProgressCompanion.key(configuration.instanceId(), item)
        val progress = progressMap.getOrPut(key) { LoadProgress(configuration, item, part, event) }
        progress.event = event
        if (part != null) {
            progress.part = part
        }
        if (!event.inProgress) {
            progressMap.remove(key)
        }
        listener?.onProgress(progress)
    }

    /**
     * The accessory or shade that the configuration with [configurationInstanceId] has on
     * [instance], or null.
     */
    fun findPart(
        configurationInstanceId: Long,
        instance: PartInstance,
        type: ConfigurationPartType,
        currentOnly: Boolean,
    ): BasePart? {
        val configurations =
            if (currentOnly) selection.resolveConfigurations() else selection.project.allConfigurations()
        val configuration = configurations.firstOrNull { it.instanceId() == configurationInstanceId } ?: return null
        return when (type) {
            ConfigurationPartType.ACCESSORY -> configuration.accessories()[instance]
            ConfigurationPartType.SHADE -> configuration.shades()[instance]
            else -> null
        }
    }

    /**
     * The shade search of a chooser, by its key: made empty the first time.
     */
    fun shadeSearch(key: Any): ShadeSearch = shadeSearches.getOrPut(key) { ShadeSearch() }

    companion object {
        /**
         * [sync] of [store], as the Java callers call it: the arguments flagged in [defaults] (2:
         * displayProductList) keep their default value; [unused] is always null.
         */
        @JvmStatic
        fun sync(
            store: ConfigurationStore,
            project: com.talrerel.osmose.core.model.objects.runtime.Project,
            displayProductList: Boolean,
            defaults: Int,
            unused: Any?,
        ) = store.sync(project, if (defaults and 2 != 0) false else displayProductList)
    }
}
