/*
 * Holds the configurator's toolbox state: which toolbox is shown, the selected configuration, the
 * point of information, and the fullscreen and album flags. Requests to open, close or toggle a
 * toolbox become operations passed to runSuspended. The companion does the work those operations
 * call back into. applyToolbox closes the old toolbox and opens the new one by sending fragment
 * actions to every VisualizationMainFragment of the host, then shows or hides the toolbar.
 * currentConfig, pointOfInformation and shadeCategoryChooser must be set before their toolbox
 * opens, because the open step reads them. Fullscreen is recomputed from the toolbox type and
 * activeTasks each time the toolbox changes.
 */
package app.configurator2

import app.bootstrap.ServiceLocator
import app.command.Command
import app.command.ToggleEvent
import app.configurator2.ArModeOp
import app.controller.CustomOperation
import app.display.HashUtils
import app.hints.CatalogHints
import app.events2.ButtonState
import app.model.listing.RecapStyle
import app.model.listing.ToolboxController
import app.dorraren.ControllerOperation
import app.picking.DisplayMode
import app.display.DisplayConfiguration
import app.display.PoiDisplayMode as PoiFilter
import app.display.ToolbarDisplayMode as ToolbarMode
import com.google.common.base.Objects as ObjectUtils
import app.visualization.AddConfigurationCatalog
import app.visualization.AddDatasheetCatalog
import app.visualization.AddToolVideosFragment
import app.visualization.RemoveCatalogFragment
import app.visualization.RemoveCategoryChooserAction
import app.visualization.RemoveDatasheetFragment
import app.visualization.RemoveDorraRenFragment
import app.visualization.RemovePointOfInformationFragment
import app.visualization.RemoveRecapFragment
import app.visualization.RemoveReplaceCatalogFragment
import app.visualization.RemoveScreenshotFragment
import app.visualization.RemoveSettingsFragment
import app.visualization.RemoveVideosFragmentAction
import app.visualization.ReplaceConfigurationOperation
import app.visualization.ScreenshotatorOpenAction
import app.visualization.SettingsFragmentOpener
import app.visualization.ShadeCategoryChooserOpener
import app.visualization.ShowDorraRen
import app.visualization.ShowPointOfInformationOperation
import app.visualization.ShowRecapFragment
import com.google.common.collect.Sets
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewCategoryChooser
import com.talrerel.osmose.core.model.objects.server.PointOfInformation
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.ManipulatorAction
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Public methods mostly wrap their work in an operation and hand it to runSuspended. The
 * companion's helpers take the presenter as opA so those operations can reach its internal state.
 */
class ToolboxPresenter : ControllerOperation(1), ToolboxController {
    /**
     * Used only when leaving fullscreen, to delay the change. It must be set before
     * updateFullscreen can switch fullscreen off, or the !! there throws.
     */
    var scheduler: ScheduledExecutorService? = null

    internal var displayed = false

    /**
     * Whether viewer content is taking the whole screen or not.
     */
    @JvmField
    var fullscreen = false

    /**
     * If the app is currently in the album mode.
     */
    internal var inAlbum = false
    /**
     * Compared with the requested value in updateOpenState, which only runs an OpenStateOp when
     * the two differ. Exposed read-only through isPaused.
     */
    internal var paused = false
    /**
     * requestDisplayed returns early when the requested value already equals this flag. The
     * companion reads it through isBusy.
     */
    internal var busy: Boolean = false
    @JvmField
    internal var pointOfInformation: PointOfInformation? = null

    /**
     * Cleared together with currentConfig whenever any toolbox other than CONFIGURATION is
     * applied.
     */
    @JvmField
    internal var previousConfig: TargetSelection? = null
    /**
     * Read by isConfigurationSelected and by the CONFIGURATION open step, which dereferences it
     * with !!. It must be non-null before that toolbox opens, and it is set to null whenever
     * another toolbox is applied.
     */
    @JvmField
    internal var currentConfig: TargetSelection? = null

    /**
     * Copied into needsRefresh when the configuration toolbox opens with at least one displayable
     * configuration.
     */
    @JvmField
    internal var hasConfig = false

    /**
     * ```true``` if an event must be posted when the configuration or POI toolbox gets closed.
     */
    @JvmField
    internal var needsRefresh: Boolean = false

    /**
     * The CONFIGURATION-style chooser toolbox opens only when this is non-null. Otherwise the open
     * step sends no fragment action.
     */
    var shadeCategoryChooser: ConfigurationViewCategoryChooser? = null

    /**
     * Id of the furniture of the last loaded configuration.
     */
    private var lastFurnitureId: Long? = null

    /**
     * Placeholder when trying to open a toolbox but not having enough information to display it yet.
     */
    internal var toolboxRequest: Pair<ToolboxType, Boolean>? = null

    /**
     * Which toolbox is currently displayed. A field for Java callers, over the inherited Java
     * field of the same name (the controller's toolbox presenter).
     */
    @JvmField
    internal var toolbox = ToolboxType.NO_TOOLBOX

    /** The toolbox currently displayed. */
    fun toolbox(): ToolboxType = toolbox

    /**
     * Read and written only through the companion's getDisplayMode and setDisplayMode.
     */
    internal var displayMode = ButtonState.DISABLED

    /**
     * Listed first in delegatedProperties so callers outside Kotlin can reach the delegate's
     * KProperty.
     */
    var autoApplyMode: AutoApplyMode by ToolboxPresenterAutoApply(0, AutoApplyMode.DEFAULT, this)

    /** The auto apply mode, as the chooser's apply-everywhere switch reads and sets it. */
    val autoApplyStore: AutoApplyStore
        get() = AutoApplyStore(this)

    /**
     * List of the currently active tasks preventing the use of the fullscreen mode.
     */
    internal val activeTasks: MutableSet<Any> = Sets.newConcurrentHashSet()

    //region Life cycle

    override fun onPause2() {
        // The pause work runs inside an operation rather than directly, like the other state
        // changes here.
        runSuspended(ArModeOp(this))
    }

    override fun onResume2() {
        // Counterpart of onPause2. The resume work also goes through runSuspended.
        runSuspended(RunOnResumeOp(this))
    }

    //endregion

    fun hideToolboxesNoArgs(vararg toIgnore: ToolboxType): Boolean = runExcluding(true, true, *toIgnore)

    /**
     * Closes toolboxes except those in toIgnore. The operation's result is cast to a nullable
     * Boolean, and a null result becomes false.
     */
    fun runExcluding(resetFullscreen: Boolean, animate: Boolean, vararg toIgnore: ToolboxType): Boolean {
        val result = runSuspended(
            ToolboxPresenterExcluding(resetFullscreen, this, toIgnore as Array<ToolboxType>, animate)
        ) as Boolean?
        return result ?: false
    }

    /**
     * Display the corresponding toolbox, updating the [fullscreen] flag
     * if necessary.
     *
     * @param toolbox  Which toolbox to display.
     */
    fun setToolbox(toolbox: ToolboxType) {
        // The toolbox field is changed later, when the operation calls back into applyToolbox. It
        // is not changed here.
        runSuspended(OpenToolboxAction(this, toolbox))
    }

    /**
     * True only when the configuration toolbox is shown and the configuration's instance id
     * matches the first id of the current selection. For example, with CONFIGURATION shown and
     * configInstanceIds [7, 9], a configuration with id 7 gives true, id 9 gives false, and a null
     * currentConfig gives false.
     */
    fun isConfigurationSelected(configuration: Configuration?): Boolean =
        null != configuration &&
            toolbox === ToolboxType.CONFIGURATION &&
            configuration.instanceId() == currentConfig?.configInstanceIds?.firstOrNull()

    /**
     * Builds a PartTarget from the part instance's location and opens the configuration toolbox on
     * it through an ApplyConfigOp with addToCart false.
     */
    fun applyPartModification(
        baseConfig: Configuration,
        parts: List<Long>,
        instance: PartInstance,
        modifiableType: Modifiable.ModifiableType,
        target: TargetType,
        origin: Boolean
    ) {
        // Each 3D target of the instance's location is carried into the PartTarget.
        val targetsFor3D = instance.location().targetsFor3D
        val originalsForTesting = mutableListOf<String>()
        // The modifiable type picks the display mode: SHADES gives SHADE, and every other type
        // gives REPLACE.
        val mode: DisplayMode
        if (Modifiable.ModifiableType.SHADES == modifiableType) {
            mode = DisplayMode.SHADE
        } else {
            mode = DisplayMode.REPLACE
            // In REPLACE mode the list gets one entry per 3D target, so both lists have the same
            // size. In SHADE mode it stays empty.
            for (target3D in targetsFor3D) {
                originalsForTesting.add("")
            }
        }

        // The last argument is false, and the part's parent id comes from the same location as the
        // targets.
        val originalConfig = PartTarget(
            baseConfig.instanceId(),
            mode,
            instance.location().parentId,
            targetsFor3D,
            originalsForTesting,
            false
        )
        // The selection pairs the target type with the base configuration's instance id, the
        // configuration ids in parts, the origin flag and this PartTarget.
        runSuspended(
            ApplyConfigOp(
                this,
                TargetSelection(target, baseConfig.instanceId(), parts, origin, originalConfig),
                false
            )
        )
    }

    /**
     * The field is set before InitPoiOp runs, so the operation and the later POII open step read
     * the new value.
     */
    fun setPointOfInformation(pointOfInformation: PointOfInformation?) {
        this.pointOfInformation = pointOfInformation
        runSuspended(InitPoiOp(this))
    }

    fun requestDisplayed(displayed: Boolean, excludeToolboxes: Boolean = true) {
        // Compares against busy, not displayed. When the requested value equals busy, no operation
        // runs.
        if (busy == displayed) {
            return
        }
        runSuspended(RequestDisplayedOp(this, displayed, excludeToolboxes))
    }

    /**
     * Asking for the toolbox already shown closes it through NO_TOOLBOX. Any other value opens
     * that toolbox.
     */
    fun toggleToolbox(toolbox: ToolboxType) {
        if (this.toolbox === toolbox) {
            setToolbox(ToolboxType.NO_TOOLBOX)
        } else {
            setToolbox(toolbox)
        }
    }

    /**
     * Updates the [fullscreen] status.
     */
    fun updateFullscreen() {
        // Fullscreen needs both an empty activeTasks set and a toolbox type flagged fullscreen. A
        // single active task keeps it off.
        val value = activeTasks.isEmpty() && toolbox.isFullscreen
        // Returns when nothing changes, so no FullscreenUpdate runs twice for the same value.
        if (value == fullscreen) {
            return
        }

        // The flag is set before the action runs, even when the action is delayed. A second call
        // during the delay therefore sees the new value.
        fullscreen = value
        val action = FullscreenUpdate(this, value)
        if (value) {
            // Going fullscreen is applied immediately.
            action.invoke()
        } else {
            // Wait for the toolbox animation to finish before leaving fullscreen.
            scheduler!!.schedule(Runnable { action.invoke() }, ModelConfiguration.configuratorToolboxAnimDuration,
                TimeUnit.MILLISECONDS)
        }
    }

    //region Used by the toolbox operations

    internal val isPaused: Boolean
        get() = paused

    /**
     * Same value as toolbox(), kept for the toolbox operations.
     */
    internal fun getToolbox(): ToolboxType = toolbox

    /** Whether the toolbox is shown. */
    internal fun isDisplayed(): Boolean = displayed

    internal fun getPointOfInformation(): PointOfInformation? = pointOfInformation

    internal fun getPreviousConfig(): TargetSelection? = previousConfig

    /**
     * These setters give the toolbox operations write access to the internal fields.
     */
    internal fun setPreviousConfig(selection: TargetSelection?) {
        previousConfig = selection
    }

    internal fun getCurrentConfig(): TargetSelection? = currentConfig

    internal fun setCurrentConfig(selection: TargetSelection?) {
        currentConfig = selection
    }

    internal fun setHasConfig(hasConfig: Boolean) {
        this.hasConfig = hasConfig
    }

    internal fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    /**
     * The member wrappers below pass this presenter to the companion helper of the same name.
     */
    internal fun applyToolbox(op: ControllerOperation, toolbox: ToolboxType, show: Boolean) =
        applyToolbox(this, op, toolbox, show)

    internal fun applyConfig(selection: TargetSelection, addToCart: Boolean) = applyConfig(this, selection, addToCart)

    internal fun updateOpenState(show: Boolean) = updateOpenState(this, show)

    /**
     * cancelCurrent defaults to false and is passed on to RefreshOp unchanged.
     */
    internal fun refreshLater(cancelCurrent: Boolean = false) = refreshLater(this, cancelCurrent)

    internal fun updateAlbum(op: ControllerOperation) = updateAlbum(this, op)

    internal fun setAlbumMode(op: ControllerOperation, active: Boolean) = setAlbumMode(this, op, active)

    internal fun closeToolboxOnEvent() = closeToolboxOnEvent(this)

    /**
     * Opens the configuration toolbox on the part [instance] of the configurations
     * [configurationIds] (the main one [target]), as [applyPartModification] does.
     */
    fun forwardPartModification(
        target: Configuration,
        configurationIds: List<Long>,
        instance: PartInstance,
        type: Modifiable.ModifiableType,
        configTarget: TargetType,
        showRecap: Boolean
    ) = applyPartModification(target, configurationIds, instance, type, configTarget, showRecap)

    //endregion

    companion object {
        /** The delegated properties of the presenter: its auto apply mode first. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(ToolboxPresenter::autoApplyMode)

        // The list behind configurationToolboxes, getConfigurationToolboxes and
        // isConfigurationToolbox. These are the toolboxes closeToolboxOnEvent closes.
        private val toolboxesForClose = listOf(
            ToolboxType.CONFIGURATION,
            ToolboxType.SHADE_CATEGORY_CHOOSER
        )

        /** The toolboxes closed on a configuration event. */
        internal val configurationToolboxes: List<ToolboxType>
            get() = toolboxesForClose

        /** The toolboxes closed on a configuration event, as the close action reads them. */
        @JvmStatic
        fun getConfigurationToolboxes(): List<ToolboxType> = toolboxesForClose

        // These accessors let code outside the class reach the presenter's internal flags.
        internal fun isBusy(opA: ToolboxPresenter): Boolean = opA.busy

        internal fun getDisplayMode(opA: ToolboxPresenter): ButtonState = opA.displayMode

        internal fun setDisplayMode(opA: ToolboxPresenter, displayMode: ButtonState) {
            opA.displayMode = displayMode
        }

        /** The toolbox shown, whose flags say how it closes. */
        internal fun toolboxSettings(opA: ToolboxPresenter): ToolboxType = opA.toolbox

        // True only for CONFIGURATION and SHADE_CATEGORY_CHOOSER.
        fun isConfigurationToolbox(toolbox: ToolboxType): Boolean = toolbox in toolboxesForClose

        // Runs only when the album is enabled in ModelConfiguration. The furniture id of the
        // current configuration is compared with the last one seen, and the field is updated on
        // every call.
        internal fun updateAlbum(opA: ToolboxPresenter, opB: CustomOperation) {
            // Refresh the album when the furniture of the current configuration changes
            if (ModelConfiguration.isConfiguratorAlbumEnabled) {
                val newConfiguration = opB.configurationStore.selection.currentConfiguration()
                val furniture = newConfiguration?.furniture()
                val newId = furniture?.id()
                // The comparison is null-safe. Going from null to an id, for example on the first
                // call with id 42, counts as a change. Null to null does not.
                val changed = !ObjectUtils.equal(opA.lastFurnitureId, newId)
                opA.lastFurnitureId = newId
                if (changed) {
                    opB.enqueue(AlbumRefreshOp(opB))
                }
            }
        }

        // Runs an OpenStateOp only when the requested show value differs from paused.
        // ignoreSuspension defaults to true and config defaults to null.
        internal fun updateOpenState(
            opA: ToolboxPresenter,
            show: Boolean,
            ignoreSuspension: Boolean = true,
            config: DisplayConfiguration? = null
        ) {
            // The same show value as paused is ignored, so repeated requests do not queue
            // operations.
            if (opA.paused != show) {
                opA.runSuspended(OpenStateOp(opA, show, ignoreSuspension, config))
            }
        }

        /**
         * [updateOpenState] with the arguments flagged in [defaults] (2: ignoreSuspension, 4:
         * config) left to their defaults, as the Java callers call it.
         */
        @JvmStatic
        fun updateOpenStateDefault(
            opA: ToolboxPresenter,
            show: Boolean,
            ignoreSuspension: Boolean,
            config: DisplayConfiguration?,
            defaults: Int,
            marker: Any?,
        ) = updateOpenState(
            opA,
            show,
            if (defaults and 2 != 0) true else ignoreSuspension,
            if (defaults and 4 != 0) null else config,
        )

        /**
         * [requestDisplayed] with the arguments flagged in [defaults] (2: excludeToolboxes) left
         * to their defaults, as the Java callers call it.
         */
        @JvmStatic
        fun requestDisplayedDefault(opA: ToolboxPresenter, displayed: Boolean, excludeToolboxes: Boolean, defaults: Int, marker: Any?) =
            opA.requestDisplayed(displayed, if (defaults and 2 != 0) true else excludeToolboxes)

        // Queues an ApplyConfigOp. The toolbox itself changes when that operation calls back into
        // applyToolbox.
        internal fun applyConfig(opA: ToolboxPresenter, selection: TargetSelection, addToCart: Boolean) {
            opA.runSuspended(ApplyConfigOp(opA, selection, addToCart))
        }

        // Sets inAlbum first. It then posts a ToggleEvent whose enabled state follows active, with
        // no callback and a new ManipulatorAction, and finally enqueues AlbumModeOp on the given
        // operation.
        internal fun setAlbumMode(opA: ToolboxPresenter, opB: CustomOperation, active: Boolean) {
            opA.inAlbum = active
            val manipulator = ManipulatorAction(5)
            val event = ToggleEvent(8)
            event.setEnabled(active)
            event.callback = null
            event.manipulator = manipulator
            event.post()
            opB.enqueue(AlbumModeOp(opB))
        }

        // Switches from the current toolbox to the requested one in a fixed order: close ops for
        // the old toolbox, clearing of the selections, the field update, fullscreen, open ops for
        // the new toolbox, then the refresh event.
        internal fun applyToolbox(
            opA: ToolboxPresenter,
            opB: CustomOperation,
            toolbox: ToolboxType,
            fromRequest: Boolean
        ) {
            // Without any host fragment there is nothing to update. The request is stored in
            // toolboxRequest and the toolbox field stays unchanged.
            if (opB.fragmentHost.fragments.isEmpty()) {
                // Wait until we have enough information
                opA.toolboxRequest = Pair(toolbox, fromRequest)
                return
            }

            val oldToolbox = opA.toolbox
            // True when the same toolbox is applied again. In that case a persistent configuration
            // is kept open and its persistent flag is left as it is.
            val hideAllToolboxes = toolbox === oldToolbox
            var delayedAction = false
            // Close ops are skipped only when both the old and the new toolbox are NO_TOOLBOX.
            // Reapplying CONFIGURATION still closes it first, and then opens it again.
            if (toolbox !== oldToolbox || toolbox !== ToolboxType.NO_TOOLBOX) {
                applyCloseOps(opA, opB, oldToolbox, hideAllToolboxes)
                delayedAction = true
            }

            // Leaving or skipping CONFIGURATION drops both selections. Only a CONFIGURATION
            // request keeps currentConfig for the open step.
            if (toolbox !== ToolboxType.CONFIGURATION) {
                opA.currentConfig = null
                opA.previousConfig = null
            }
            opA.toolbox = toolbox
            // Must run after the field is set, because updateFullscreen reads
            // toolbox.isFullscreen.
            opA.updateFullscreen()
            if (opA.toolbox !== ToolboxType.NO_TOOLBOX) {
                applyOpenTypeOps(opA, opB, opA.toolbox, hideAllToolboxes)
                delayedAction = true
            }

            // The Command is posted only when the request came through an operation, some close or
            // open step ran, the old toolbox was CONFIGURATION or POII, and needsRefresh is set.
            // The flag is then reset so the event is posted once.
            if (fromRequest && delayedAction) {
                if (oldToolbox === ToolboxType.CONFIGURATION || oldToolbox === ToolboxType.POII) {
                    if (opA.needsRefresh) {
                        Command(3).post()
                        opA.needsRefresh = false
                    }
                }
            }
        }

        /**
         * Ops run when the toolbox is closed.
         */
        private fun applyCloseOps(
            opA: ToolboxPresenter,
            opB: CustomOperation,
            closedToolbox: ToolboxType,
            hideAllToolboxes: Boolean
        ) {
            // Every host fragment is cast to VisualizationMainFragment, so the host must hold only
            // that fragment type.
            val listeners = opB.fragmentHost.fragments
            when (closedToolbox) {
                ToolboxType.CATALOG -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveCatalogFragment)
                    }
                    // Most closed toolboxes bring the toolbar back. POII and SCREENSHOTATOR_TOOLS
                    // leave it as it is.
                    showIfHidden(opB)
                }
                ToolboxType.CATALOG_REPLACE -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveReplaceCatalogFragment)
                    }
                    showIfHidden(opB)
                }
                ToolboxType.CONFIGURATION -> {
                    // Reapplying the same configuration toolbox while its selection is persistent
                    // keeps its fragment. No removal and no toolbar change happen.
                    if (hideAllToolboxes && opA.currentConfig?.persistent == true) {
                        return
                    }
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveDorraRenFragment)
                    }
                    // Only when switching to another toolbox: if the selected configuration links
                    // closing its point of information to the configuration menu, updateOpenState
                    // is asked to hide it.
                    if (!hideAllToolboxes) {
                        val selection = opA.currentConfig
                        if (selection != null) {
                            val configuration = opB.configurationStore.selection.findConfiguration(selection.instanceId)
                            if (configuration != null && configuration.isPOIClosingLinkedToConfigurationMenu()) {
                                updateOpenState(opA, false, true)
                            }
                        }
                    }
                    showIfHidden(opB)
                }
                ToolboxType.DATASHEET -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveDatasheetFragment)
                    }
                    showIfHidden(opB)
                }
                ToolboxType.POII -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemovePointOfInformationFragment)
                    }
                }
                // RECAP and RECAP_CART share one fragment, so both remove it the same way.
                ToolboxType.RECAP -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveRecapFragment)
                    }
                    showIfHidden(opB)
                }
                ToolboxType.RECAP_CART -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveRecapFragment)
                    }
                    showIfHidden(opB)
                }
                ToolboxType.SETTINGS -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveSettingsFragment)
                    }
                    showIfHidden(opB)
                }
                ToolboxType.SCREENSHOTATOR_TOOLS -> {
                    for (listener in listeners) {
                        val fragment = listener as VisualizationMainFragment
                        // The screenshot tools live among the fragment's child fragments, so this
                        // case uses updateChildFragments.
                        fragment.updateChildFragments(action = RemoveScreenshotFragment(fragment))
                    }
                }
                ToolboxType.SHADE_CATEGORY_CHOOSER -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveCategoryChooserAction)
                    }
                    showIfHidden(opB)
                }
                ToolboxType.VIDEOS -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = RemoveVideosFragmentAction)
                    }
                    showIfHidden(opB)
                }
                else -> {
                }
            }
        }

        /**
         * Ops run when the toolbox is opened.
         */
        private fun applyOpenTypeOps(
            opA: ToolboxPresenter,
            opB: CustomOperation,
            openedToolbox: ToolboxType,
            hideAllToolboxes: Boolean
        ) {
            // The CONFIGURATION case reads the configuration store of the given operation.
            // CATALOG_REPLACE, DATASHEET and VIDEOS read it from ServiceLocator instead.
            val listeners = opB.fragmentHost.fragments
            val exploration = opB.configurationStore.selection
            when (openedToolbox) {
                ToolboxType.CATALOG -> {
                    // The catalog gets the current configuration only when the opening hint is
                    // enabled and the configuration has a collection. In every other case it gets
                    // null.
                    var currentConfig: Configuration? = null
                    if (ModelConfiguration.isCatalogOpeningHintEnabled) {
                        val configuration = exploration.currentConfiguration()
                        if (configuration != null) {
                            currentConfig = if (configuration.hasCollection()) configuration else null
                            // The hint records the furniture of the current configuration whether
                            // or not it has a collection.
                            CatalogHints.getInstance().setFurnitureId(configuration.furniture().id())
                        }
                    }
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = AddConfigurationCatalog(currentConfig))
                    }
                    hideIfDisplayed(opB)
                }
                ToolboxType.CATALOG_REPLACE -> {
                    val configuration = ServiceLocator.instance().configurationStore.selection.currentConfiguration()
                    // Without a displayable current configuration that has a collection, nothing
                    // is opened and the toolbar stays as it is.
                    if (configuration != null && configuration.canBeDisplayed() && configuration.collection() != null) {
                        for (listener in listeners) {
                            (listener as VisualizationMainFragment).updateFragments(
                                action = ReplaceConfigurationOperation(configuration)
                            )
                        }
                        hideIfDisplayed(opB)
                    }
                }
                ToolboxType.CONFIGURATION -> {
                    // applyToolbox has kept currentConfig only for this toolbox. It must have been
                    // set before the request.
                    val selection = opA.currentConfig!!
                    if (!hideAllToolboxes) {
                        // A fresh open, as opposed to reapplying the same toolbox, always clears
                        // the persistent flag.
                        selection.persistent = false
                    }
                    // Ids that do not resolve, and configurations that cannot be displayed, are
                    // dropped. If none remain, nothing opens.
                    val configurations = selection.configInstanceIds
                        .mapNotNull { exploration.findConfiguration(it) }
                        .filter { it.canBeDisplayed() }
                    if (configurations.isNotEmpty()) {
                        opA.needsRefresh = opA.hasConfig
                        for (listener in listeners) {
                            (listener as VisualizationMainFragment).updateFragments(action = ShowDorraRen(selection))
                        }
                        val targetType = selection.targetType
                        // The point of information is opened only for an in-app target that
                        // resolves to exactly one configuration linked to the configuration menu.
                        if (targetType.usesInAppConfig && configurations.size == 1 &&
                            configurations.first().isPOIOpeningLinkedWithConfigurationMenu()
                        ) {
                            // The filter follows the target flags. Accessories only gives
                            // ONLY_ACCESSORY_POI, and shades only gives ONLY_SHADE_POI. Both flags
                            // set, or neither, gives ALL_POI.
                            val filter = if (targetType.includeAccessories && !targetType.includeShades) {
                                PoiFilter.ONLY_ACCESSORY_POI
                            } else if (!targetType.includeAccessories && targetType.includeShades) {
                                PoiFilter.ONLY_SHADE_POI
                            } else {
                                PoiFilter.ALL_POI
                            }
                            updateOpenState(opA, true, true, DisplayConfiguration(filter, ToolbarMode.NO_TOOLBAR))
                        }
                        hideIfDisplayed(opB)
                    }
                }
                ToolboxType.DATASHEET -> {
                    val configuration = ServiceLocator.instance().configurationStore.selection.currentConfiguration()
                    if (configuration != null) {
                        for (listener in listeners) {
                            (listener as VisualizationMainFragment).updateFragments(action = AddDatasheetCatalog(configuration))
                        }
                        hideIfDisplayed(opB)
                    }
                }
                ToolboxType.RECAP -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = ShowRecapFragment(RecapStyle.ALL))
                    }
                    hideIfDisplayed(opB)
                }
                ToolboxType.RECAP_CART -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = ShowRecapFragment(RecapStyle.CART))
                    }
                    hideIfDisplayed(opB)
                }
                ToolboxType.POII -> {
                    // The POII toolbox opens only when a point of information has been set. Only
                    // then is needsRefresh raised, and the toolbar is not hidden.
                    val poi = opA.pointOfInformation
                    if (poi != null) {
                        opA.needsRefresh = true
                        for (listener in listeners) {
                            val fragment = listener as VisualizationMainFragment
                            fragment.updateFragments(action = ShowPointOfInformationOperation(fragment, poi))
                        }
                    }
                }
                ToolboxType.SETTINGS -> {
                    for (listener in listeners) {
                        (listener as VisualizationMainFragment).updateFragments(action = SettingsFragmentOpener)
                    }
                    hideIfDisplayed(opB)
                }
                ToolboxType.SCREENSHOTATOR_TOOLS -> {
                    for (listener in listeners) {
                        val fragment = listener as VisualizationMainFragment
                        fragment.updateChildFragments(action = ScreenshotatorOpenAction(fragment))
                    }
                }
                ToolboxType.SHADE_CATEGORY_CHOOSER -> {
                    val chooser = opA.shadeCategoryChooser
                    if (chooser != null) {
                        for (listener in listeners) {
                            (listener as VisualizationMainFragment).updateFragments(action = ShadeCategoryChooserOpener(chooser))
                        }
                    }
                }
                ToolboxType.VIDEOS -> {
                    val configuration = ServiceLocator.instance().configurationStore.selection.currentConfiguration()
                    if (configuration != null) {
                        val furniture = configuration.furniture()
                        // Videos open only when the current configuration's furniture has at least
                        // one video. A null or empty list shows nothing.
                        if (furniture != null && !furniture.videos.isNullOrEmpty()) {
                            for (listener in listeners) {
                                (listener as VisualizationMainFragment).updateFragments(
                                    action = AddToolVideosFragment(configuration)
                                )
                            }
                            hideIfDisplayed(opB)
                        }
                    }
                }
                else -> {
                }
            }
        }

        // Queues a RefreshOp. cancelCurrent is passed through unchanged.
        internal fun refreshLater(opA: ToolboxPresenter, cancelCurrent: Boolean = false) {
            opA.runSuspended(RefreshOp(opA, cancelCurrent))
        }

        // Acts only when the toolbar state is HIDDEN, so calling it on a shown toolbar does
        // nothing. The stored state is updated after the toolbar call.
        private fun showIfHidden(opA: CustomOperation) {
            val toolbar = opA.toolbar
            when (toolbar.b as HashUtils) {
                HashUtils.HIDDEN -> {
                    toolbar.z(false)
                    toolbar.b = HashUtils.DISPLAYED
                }
                else -> {
                }
            }
        }

        // Mirror of showIfHidden: acts only in the DISPLAYED state, then records HIDDEN.
        private fun hideIfDisplayed(op: CustomOperation) {
            val toolbar = op.toolbar
            if ((toolbar.b as HashUtils) == HashUtils.DISPLAYED) {
                toolbar.A()
                toolbar.b = HashUtils.HIDDEN
            }
        }

        // Closes through a NoToolboxOp only when a configuration toolbox is shown and
        // ModelConfiguration enables closing on configuration events.
        internal fun closeToolboxOnEvent(opA: ToolboxPresenter) {
            val currentToolbox = opA.toolbox
            if (isConfigurationToolbox(currentToolbox) && ModelConfiguration.isToolboxClosedOnConfigurationEvent) {
                opA.runSuspended(NoToolboxOp(opA))
            }
        }
    }
}
