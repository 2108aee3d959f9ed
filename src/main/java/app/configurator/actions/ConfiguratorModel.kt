package app.configurator.actions

import app.bootstrap.ServiceLocator
import app.download.DownloadItem
import app.download.DownloadRequest
import app.download.SymbolsFontCache
import app.preparation.Prepared3dData
import app.util.CategoryQuery
import app.configuration.selection.ConfigurationSelection
import app.configuration.selection.LoadEvent
import app.controller.BaseController
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.interfaces.Modelable
import com.talrerel.osmose.core.model.interfaces.parts.FurniturePart
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.BasePart
import m4.PartRemovalRequest
import m4.PartsLoadRequest
import io.reactivex.rxjava3.core.Single

/**
 * Loads the configurator's model: the configurations of a selection, then the parts (shades,
 * accessories) chosen for them with the default parts they bring. Tracks where the load stands
 * ([dataLoadState]) and whether the 3D mode is ready for it ([model3dState]); a selection that
 * arrives before the 3D mode waits in the store's pending selection.
 *
 * Its actions run on the main controller, one at a time.
 */
class ConfiguratorModel : BaseController() {

    var model3dState: Model3dState = Model3dState.NOT_LOADED

    internal var dataLoadState: DataLoadState = DataLoadState.ABSENT

    /** Tells whether a load runs, as the transform consumer asks it. */
    @JvmField
    val tracker = LoadTracker(this)

    /** The parts loaded for each configuration, by its instance id. */
    private val loadedParts = HashMap<Long, MutableList<BasePart>>()

    /** Redraws the configurator screens. */
    fun refreshController() {
        owner?.refresh()
    }

    /**
     * Drops what a load in progress displayed, before a new selection loads.
     */
    fun resetDisplay() {
        loadedParts.clear()
        owner?.configurationStore?.progressMap?.clear()
    }

    /**
     * Loads the configurations of [selection] in the 3D scene: waits for the 3D mode when it is not
     * loaded yet, else makes the selection the displayed one.
     */
    internal fun loadConfigurations(controller: ControllerOperation, selection: ConfigurationSelection) {
        if (model3dState != Model3dState.LOADED) {
            dataLoadState = DataLoadState.WAITING_FOR_3D
            selection.copyInto(controller.configurationStore.pending())
            controller.configurationStore.pending.clear()
            controller.configurationStore.pending.addAll(selection.project.allConfigurations())
            return
        }
        dataLoadState = DataLoadState.LOADING_IN_3D
        commitConfigurations(controller, selection)
    }

    /**
     * The configurations of [selection] are loaded: it becomes the selection on screen and the
     * listeners are told.
     */
    fun commitConfigurations(controller: ControllerOperation, selection: ConfigurationSelection) {
        val store = controller.configurationStore
        store.selection = selection
        store.targetState = selection
        selection.displayMode?.let { store.mode = it }
        store.pending.clear()
        store.configurations.clear()
        store.configurations.addAll(selection.project.allConfigurations())
        dataLoadState = DataLoadState.DISPLAYED
        // The load's loading dialog (shown when the selection changed) is released.
        controller.dialogQueue.showLoadingDialog()
        store.listener?.onConfigurationChanged(selection.currentConfiguration())
        refreshController()
    }

    /**
     * Loads [parts] (and the chooser item they come from) into the configuration with [instanceId].
     */
    fun loadParts(controller: ControllerOperation, instanceId: Long, parts: List<BasePart>, item: DorraRenItem) {
        val configuration = controller.configurationStore.selection.project.allConfigurations()
            .firstOrNull { it.instanceId() == instanceId } ?: return
        loadParts(controller, PartsLoadRequest(configuration, item, configuration), { parts }, emptyList())
    }

    /**
     * Loads the part of [request] and the parts that [partsLoader] gives: each is recorded in the
     * store and applied to the request's configuration, then stored as loaded.
     */
    fun loadParts(
        controller: ControllerOperation,
        request: PartsLoadRequest,
        partsLoader: () -> List<*>,
        alreadyLoaded: List<DorraRenItem>,
    ) {
        val store = controller.configurationStore
        val parts = ArrayList<BasePart>()
        request.part?.let { parts.add(it) }
        if (request.item != null && request.item.type() == DorraRenItem.DorraRenItemType.PART_ITEM) {
            val chosen = request.item.part()
            if (chosen !in parts) parts.add(chosen)
        }
        partsLoader().filterIsInstance<BasePart>()
            .filter { part -> alreadyLoaded.none { it.type() == DorraRenItem.DorraRenItemType.PART_ITEM && it.part() == part } }
            .forEach { if (it !in parts) parts.add(it) }
        dataLoadState = DataLoadState.LOADING_PART_DATA
        for (part in parts) {
            store.recordEvent(LoadEvent.WILL_LOAD_FROM_CACHE, request.configuration, part, request.item)
            request.partHolder.storeDisplayedPart(part, true)
        }
        store.recordEvent(LoadEvent.ADDED, request.configuration, null, request.item)
        storeLoadedParts(controller, request.configuration.instanceId(), parts, request.item)
        parts.forEach { store.recordEvent(LoadEvent.FINISH_CACHE_LOADING, request.configuration, it, request.item) }
        request.callbacks?.forEach { it?.run() }
    }

    /**
     * Loads, with [part] of [request], the default parts that [defaults] gives for it (the shades
     * applied everywhere, the accessories that go with an accessory ...), except [parts].
     */
    fun applyDefaultParts(
        controller: ControllerOperation,
        request: PartsLoadRequest,
        defaults: () -> List<FurniturePart>,
        parts: List<BasePart>,
    ) {
        loadParts(controller, request, { defaults().filter { it !in parts } }, emptyList())
    }

    /**
     * The parts of the configuration with [instanceId] are loaded: they are kept as its loaded
     * parts and the load ends.
     */
    fun storeLoadedParts(
        controller: ControllerOperation,
        instanceId: Long,
        parts: List<BasePart>,
        item: DorraRenItem?,
        models: Any? = null,
    ) {
        val loaded = loadedParts.getOrPut(instanceId) { ArrayList() }
        parts.forEach { if (it !in loaded) loaded.add(it) }
        dataLoadState = DataLoadState.DISPLAYED
        controller.configurationStore.selection.project.setModified()
        refreshController()
        // The top banner (the price and the recap's rows) shows the configuration as loaded now.
        controller.toolbox.refreshLater()
    }

    /**
     * The load of [parts] into the configuration with [currentLoadId] failed: the error is shown and
     * the parts are no longer counted as loading.
     */
    fun reportPartsLoadingError(
        controllerOp: ControllerOperation,
        error: Throwable,
        currentLoadId: Long,
        parts: List<BasePart>,
        dorraRenItem: DorraRenItem?,
    ) {
        clearFailedParts(controllerOp, error, currentLoadId, parts, dorraRenItem, false)
    }

    /**
     * Drops the parts of a failed load or unload and shows [error] unless [flag] says to keep quiet.
     */
    fun clearFailedParts(
        controllerState: ControllerOperation,
        error: Throwable,
        currentLoadId: Long,
        parts: List<BasePart>,
        dorraRenItem: DorraRenItem?,
        flag: Boolean,
    ) {
        loadedParts[currentLoadId]?.removeAll(parts)
        val store = controllerState.configurationStore
        store.progressMap.values.removeAll { it.configuration.instanceId() == currentLoadId && it.item == dorraRenItem }
        dataLoadState = DataLoadState.DISPLAYED
        if (!flag) {
            ServiceLocator.getAppImplementation().showError(false, error)
        }
        refreshController()
    }

    /**
     * A model could not be loaded: the load ends and the user is told ([errorKey] names the cause).
     */
    fun handleModelError(controller: ControllerOperation, throwable: Throwable, errorKey: Strings) {
        dataLoadState = DataLoadState.ABSENT
        controller.configurationStore.progressMap.clear()
        ServiceLocator.getAppImplementation().showError(false, throwable)
        refreshController()
    }

    /**
     * The models of the selection are loaded: its configurations load in 3D (or wait for it).
     */
    fun onModelLoaded(controller: ControllerOperation) {
        loadConfigurations(controller, controller.configurationStore.selection)
    }

    /**
     * Removes [part] from the configuration with [instanceId].
     */
    fun removePart(controller: ControllerOperation, instanceId: Long, part: BasePart, item: DorraRenItem?) {
        val configuration = controller.configurationStore.selection.project.allConfigurations()
            .firstOrNull { it.instanceId() == instanceId } ?: return
        removeFrom(configuration, part)
        loadedParts[instanceId]?.remove(part)
        controller.configurationStore.recordEvent(LoadEvent.FINISH_CACHE_UNLOADING, configuration, part, item)
        dataLoadState = DataLoadState.DISPLAYED
        refreshController()
    }

    /**
     * Removes the accessories of [request] ([removedParts] gives them, the request's own part
     * included unless it keeps its selection).
     */
    fun unloadAccessories(
        controller: ControllerOperation,
        request: PartRemovalRequest,
        removedParts: () -> List<BasePart?>,
        keepSelection: Boolean,
    ) {
        dataLoadState = DataLoadState.LOADING_PART_DATA
        removedParts().filterNotNull().forEach { removePart(controller, request.target.instanceId(), it, request.item) }
        if (!keepSelection) {
            controller.configurationStore.selection.project.setModified()
        }
    }

    /**
     * Unloads the configurations of [selection] from the scene.
     */
    fun unloadConfiguration(controller: ControllerOperation, selection: ConfigurationSelection) {
        selection.project.allConfigurations().forEach { loadedParts.remove(it.instanceId()) }
        controller.configurationStore.configurations.removeAll(selection.project.allConfigurations().toSet())
        dataLoadState = DataLoadState.ABSENT
        refreshController()
    }

    /** Runs [action] on the main controller. */
    fun runOnController(action: (ControllerOperation) -> Unit) {
        dispatch(action)
    }

    /**
     * The files the 3D view needs to show the configurations of [selection] (the models of their
     * structures, accessories and shades) that are not on the device yet.
     */
    fun createModelsResult(selection: ConfigurationSelection): Single<Prepared3dData> =
        Single.fromCallable {
            Prepared3dData(downloadsOf(selection.project.allConfigurations().flatMap { modelablesOf(it) }))
        }

    /**
     * Waits for the model that [source] loads: the selection then loads in 3D, or the error is
     * shown; [onDone] runs either way.
     */
    fun loadModel(controller: ControllerOperation, source: Single<*>, onDone: () -> Unit) {
        controller.subscriptions.replace(OpeningMode.MODELS) {
            source.subscribe(
                { dispatch { onModelLoaded(it); onDone() } },
                { error -> dispatch { handleModelError(it, error, Strings.ERROR_ON_MODEL); onDone() } },
            )
        }
    }

    private fun modelablesOf(configuration: Configuration): List<Modelable> =
        listOfNotNull<Modelable>(configuration.structure()) +
            configuration.accessories().values + configuration.shades().values

    private fun downloadsOf(modelables: List<Modelable>): List<DownloadItem> =
        modelables.flatMap { it.models() }
            .distinctBy { it.id() }
            .filter { !it.isDownloaded && !it.isIgnored && it.url() != null }
            .mapNotNull { document ->
                SymbolsFontCache.fileOf(document)?.let { file ->
                    DownloadRequest(document.id(), document, file.parentFile?.path ?: "", file.name, document.size() ?: 0L)
                }
            }

    private fun removeFrom(configuration: Configuration, part: BasePart) {
        val instance = part.relationship()
        configuration.accessories().remove(instance)
        configuration.shades().remove(instance)
    }

    companion object {
        /**
         * The files the 3D view needs for [parts] that are not on the device yet, given with the
         * parts; [partHolder] is the configuration they go on.
         */
        @JvmStatic
        fun prepareData(model: ConfiguratorModel, parts: List<*>, partHolder: Configuration): Single<CategoryQuery<List<*>, Prepared3dData>> =
            Single.fromCallable { CategoryQuery(parts, Prepared3dData(model.downloadsOf(parts.filterIsInstance<BasePart>()))) }

        @JvmStatic
        fun enqueue(model: ConfiguratorModel, action: (ControllerOperation) -> Unit) {
            model.dispatch(action)
        }

        @JvmStatic
        @JvmName("setLoadState")
        internal fun setLoadState(model: ConfiguratorModel, state: DataLoadState) {
            model.dataLoadState = state
        }

        @JvmStatic
        fun handleModelError(model: ConfiguratorModel, controller: ControllerOperation, throwable: Throwable, errorKey: Strings) {
            model.handleModelError(controller, throwable, errorKey)
        }

        @JvmStatic
        fun onModelLoaded(model: ConfiguratorModel, controller: ControllerOperation, loaded: Any) {
            model.onModelLoaded(controller)
        }

        @JvmStatic
        fun removePart(model: ConfiguratorModel, controller: ControllerOperation, instanceId: Long, part: BasePart, item: DorraRenItem?) {
            model.removePart(controller, instanceId, part, item)
        }
    }
}
