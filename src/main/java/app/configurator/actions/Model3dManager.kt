package app.configurator.actions

import app.controller.BaseController
import app.dorraren.ControllerOperation
import app.visualization.ButtonClickAction
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import modes.CameraMode

/**
 * The AR side of the configurator's 3D mode: works out which AR step the user stands at (camera
 * starting, searching for the floor, furniture to place or placed) and sets it as the controller
 * state.
 */
class Model3dManager : BaseController() {
    /** True while a selection loads into the AR scene. */
    var loading: Boolean = false

    /** True after the AR scene was reset, until the user places the furniture again. */
    var resetting: Boolean = false

    /** True once [applyMode] set up the 3D mode of the configurator. */
    var isModeLoaded: Boolean = false
        private set

    /** Whether the step by step help was shown in this configurator. */
    private var helpShown: Boolean = false

    /**
     * Whether the current mode starts with the step by step help: the modes that film the room
     * (AR, white page camera), where the user has to learn the gestures first.
     */
    val isTutorialNeeded: Boolean
        get() = owner?.configurationStore?.mode?.useCamera() == true

    /** Whether this manager runs against [controller] (the configurator screen attached it). */
    fun isReady(controller: ControllerOperation): Boolean = owner === controller

    /**
     * Sets up the 3D mode the configurator stands in: its AR state is applied ([refresh] redraws
     * the screens even when it stays) and the mode counts as loaded.
     */
    fun applyMode(controller: ControllerOperation, refresh: Boolean) {
        applyArState(controller, refresh)
        isModeLoaded = true
    }

    /** Whether the step by step help was shown in this configurator. */
    fun tutorialShown(): Boolean = helpShown

    fun setTutorialShown(shown: Boolean) {
        helpShown = shown
    }

    /**
     * Starts the step by step help over the menu buttons of every configurator screen, from its
     * first step; [markShown] counts it as shown.
     */
    fun showTutorial(markShown: Boolean) {
        if (markShown) helpShown = true
        owner?.fragmentHost?.fragments?.forEach { it.runAfterAttach(ButtonClickAction(it, null)) }
    }

    /** Sets the controller state from where the AR session stands now. */
    fun refreshState() {
        owner?.let { processDisplayState(computeArState(it)) }
    }

    /**
     * The controller state for the current AR session; [ControllerState.IDLE] outside the AR mode.
     */
    internal fun computeArState(controller: ControllerOperation): ControllerState {
        val store = controller.configurationStore
        return when {
            store.mode != Mode3d.AR -> ControllerState.IDLE
            loading -> ControllerState.AR_INITIALIZING
            store.cameraMode != CameraMode.TRACKING -> ControllerState.AR_SEARCHING
            store.selection.project.allConfigurations().isEmpty() -> ControllerState.AR_NEEDS_FURNIURE
            resetting -> ControllerState.AR_TRACKING_NEEDS_CLICK
            else -> ControllerState.AR_TRACKING_WITH_FURNITURE
        }
    }

    internal fun processDisplayState(state: ControllerState) {
        owner?.configurationStore?.setState(state, true)
    }

    /**
     * Applies the AR state (after a camera change); [refresh] redraws the screens even when the
     * state stays.
     */
    fun applyArState(controller: ControllerOperation, refresh: Boolean) {
        val state = computeArState(controller)
        val changed = controller.configurationStore.state != state
        controller.configurationStore.setState(state, false)
        if (refresh || changed) {
            controller.refresh()
        }
    }
}
