/*
 * Ties the configurator screen's lifecycle to the shared ControllerOperation held by
 * AppController.router. attachActivity points each part of the controller back at the controller
 * and registers the toolbox and timer registry. onStart attaches the overlay, starts the session,
 * replays deferred dialogs and starts a new Timer, and initialize and unbind undo this. saveState
 * and restoreState carry the session through a Bundle, one entry per SessionPreferenceKey name.
 * Nearly every method casts AppController.router to ControllerOperation, so the router must be one
 * or the cast throws.
 */
package app.home

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.activity.ConfiguratorPreferences
import app.analytics.AnalyticsTracker
import app.analytics.TimingStore
import app.bootstrap.AppController
import app.bootstrap.FeatureFlag
import app.configsync.DisposableRegistry
import app.configurator.actions.DisplayState
import app.configurator.actions.Model3dState
import app.configurator.actions.UnloadMode3dAction
import app.configurator.furniture.ControllerPoll
import app.configurator.furniture.ControllerResetAction
import app.configurator2.RefreshToolboxAction
import app.configurator2.ToolboxType
import app.controller.BaseController
import app.data.getDocumentData
import app.documents.DocumentException
import app.dorraren.ChooserEvent
import app.dorraren.ControllerOperation
import app.dorraren.ModeInitializer
import app.dorraren.RenderWaitState
import app.dorraren.SessionPreferenceKey
import app.dorraren.TimedConfigurationFetch
import app.debug.report.StateLogHelper as ReportedError
import app.search.Screen
import app.search.SearchCallbacks
import app.visualization.DialogViewState
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture
import java.io.File
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import storage.StorageAccessors

/**
 * isReady needs both the local ready flag set through setReady and the router's started flag,
 * which only onStart sets to true.
 */
class ConfiguratorFragment(
    screen: Screen
) : BaseFragment2(screen), SearchCallbacks {

    /*
     * Models
     */

    private val subscriptions = DisposableRegistry()

    // Serialized subject: wrapped unless it already is one
    val eventBus: io.reactivex.rxjava3.subjects.Subject<Any> = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>().let { subject ->
        subject.toSerialized()
    }

    /**
     * onStart fills the container and clears the other slots, and initialize detaches it and nulls
     * every slot.
     */
    val overlayManager: DialogViewState = DialogViewState()

    /** The action slots of the screen (see ConfiguratorActionSlots). */
    val actionhandlerview = ConfiguratorActionSlots(this)

    /*
     * Lifecycle
     */

    override fun initialize() {
        // Detach overlay
        overlayManager.attached = false
        // Every view slot is nulled here, and onStart sets the container again from the activity
        // before refreshing.
        overlayManager.views.also { views ->
            views.container = null
            views.top = null
            views.middle = null
            views.bottom = null
        }
        // Stop controller
        val controller = (AppController.router as ControllerOperation)
        // With started false, isReady returns false even after setReady(true).
        controller.started = false
        // No dialog is operated until onStart sets ready again, and that is where deferred dialogs
        // are replayed.
        controller.dialogQueue.ready = false
        controller.tracker.c = null
        controller.reset.also { reset ->
            reset.active = false
            reset.pendingDisposables.clear()
            reset.disposables.clear()
            // The reset action is dispatched only after the reset is marked inactive and both its
            // disposable lists are emptied.
            reset.dispatch(ControllerResetAction(reset))
        }
        controller.toolbox.toolboxRequest = null
        // Stop timers
        val timers = controller.timerRegistry.timers
        // Each TimerTask in the map is cancelled, then the Timer itself is cancelled, purged and
        // dropped; the !! requires a Timer to be set, which onStart does by creating a new one.
        for (task in (timers.c as HashMap<*, TimerTask>).values) {
            task.cancel()
        }
        (timers.b as Timer?)!!.cancel()
        (timers.b as Timer?)!!.purge()
        timers.b = null
    }

    override fun attachActivity(activity: BaseActivity) {
        this.activity = activity
        // The ordered-events subscriber is stored under the fixed key ORDERED_EVENTS in this
        // fragment's registry, which unbind clears.
        subscriptions.replace("ORDERED_EVENTS", OrderedEventsSubscriber(this))
        setReady(true)
        // unbind removes this registration only while it still points at this fragment.
        ConfiguratorPreferences.instance!!.controller = this
        val controller = (AppController.router as ControllerOperation)
        // Each part gets the controller as owner before the toolbox and timer registry are
        // registered, so they are wired when registered.
        controller.captureController.owner = controller
        controller.captureController.captureSaver.owner = controller
        controller.captureController.captureQueue.owner = controller
        controller.captureController.lineController().owner = controller
        controller.dialogQueue.owner = controller
        controller.configuratorModel.owner = controller
        controller.configurationManager.owner = controller
        controller.configurationManager.registry.owner = controller
        controller.screenshotController.owner = controller
        controller.reset.owner = controller
        controller.toolbox.owner = controller
        controller.register(controller.toolbox)
        // Each attach creates a new single-thread scheduler for the toolbox; the previous one is
        // shut down first.
        controller.toolbox.scheduler?.shutdown()
        controller.toolbox.scheduler = Executors.newSingleThreadScheduledExecutor()
        controller.timerRegistry.owner = controller
        controller.register(controller.timerRegistry)

        // Document data loads only when the database status for the current download mode is
        // usable and the NEEDS_VUFORIA_DATA flag is on.
        if (StorageAccessors
                .getDatabase()
                .getStatus(AppController.appImplementation.getDownloadMode(), true)
                .isUsable() && AppController.appImplementation.isFeatureEnabled(
                FeatureFlag.NEEDS_VUFORIA_DATA
            )
        ) {
            // A DocumentException is reported as a wrapped silent error and attach goes on, so
            // initMode runs whether or not the load worked.
            try {
                getDocumentData().load()
            } catch (e: DocumentException) {
                AppController.appImplementation.report(ReportedError.wrapSilentError(e).state)
            }
        }
        // Runs last, after all owners are wired and the optional document load.
        ModeInitializer.initMode(AppController.router as ControllerOperation)
    }

    override fun release() {
        val controller = (AppController.router as ControllerOperation)
        // Drops from TimingStore the configurations tracked for the current mode and selected
        // project.
        TimingStore.tracker().removeProjectConfigurations(controller.configurationStore.mode, controller.configurationStore.selection.project)
    }

    /**
     * Writes the session into outState, each value under its SessionPreferenceKey name; restoreState
     * reads the same names back.
     */
    override fun saveState(outState: Bundle) {
        // The base state goes into the same Bundle first; the session keys below are added next to
        // it.
        super.saveState(outState)

        val map = mutableMapOf<SessionPreferenceKey, Serializable>()
        val controller = (AppController.router as ControllerOperation)
        // Save project & mode
        if (controller.configurationStore.selection.project.isSavedForUser) {
            map[SessionPreferenceKey.LAST_PROJECT_ID] =
                controller.configurationStore.selection.project.id()
        }
        // OPENING_MODE, the dialog entries, ERASER_RESET_CAPTURE and the toolbox entries are
        // always written, which the non-null Boolean casts in restoreState depend on.
        map[SessionPreferenceKey.OPENING_MODE] = controller.configurationStore.mode

        // Save dialogs
        map[SessionPreferenceKey.DIALOG_CLOSE_ON_RESTART] = controller.dialogQueue.deferred
        // The dialogs collection is stored as it stands, and restoreState reads it back as a Set
        // of DialogType.
        map[SessionPreferenceKey.DIALOG_OPENED] = controller.dialogQueue.dialogs
        // Save eraser state
        controller.captureController.captureSaver.file?.let {
            map[SessionPreferenceKey.ERASER_TEMP_FILE] = it.absolutePath
        }
        map[SessionPreferenceKey.ERASER_RESET_CAPTURE] = controller.captureController.captureSaver.reset
        controller.captureController.captureSaver.capture?.let {
            map[SessionPreferenceKey.ERASER_CAPTURE] = it
        }
        // Save screenshot controller state
        controller.screenshotController.file?.let {
            map[SessionPreferenceKey.SCREENSHOT_FILE] = it.absolutePath
        }
        // Save toolbox
        map[SessionPreferenceKey.UI_MULTISELECTION_ENABLED] = controller.toolbox.inAlbum
        map[SessionPreferenceKey.UI_TOOLBOX] = controller.toolbox.toolbox
        map[SessionPreferenceKey.UI_POIC_ENABLED] = controller.toolbox.paused
        map[SessionPreferenceKey.UI_POII_ENABLED] = controller.toolbox.displayed
        // Save it by activity instanceState
        for ((key, value) in map) {
            // Keys are enum constant names, so renaming a SessionPreferenceKey constant makes
            // older bundles unreadable under it.
            outState.putSerializable(key.name, value)
        }
    }

    /**
     * Reads back what saveState wrote. With a null bundle, the only changes are deferred set to
     * false and the screenshot state set to IDLE.
     */
    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Only keys present in the bundle are put in the map; absent ones give null on lookup
        // below.
        val map: Map<SessionPreferenceKey, Serializable>? = bundle?.let { source ->
            buildMap {
                for (entry in SessionPreferenceKey.values()) {
                    val name = entry.name
                    // The typed getSerializable exists from API 33; earlier releases only have the
                    // untyped call.
                    val serializable = if (Build.VERSION.SDK_INT >= 33) {
                        source.getSerializable(name, java.io.Serializable::class.java)
                    } else {
                        source.getSerializable(name)
                    }
                    serializable?.let { put(entry, it) }
                }
            }
        }
        val controller = (AppController.router as ControllerOperation)

        // Restore dialogs
        controller.dialogQueue.deferred = false
        if (map != null) {
            // The non-null Boolean cast throws if the key is absent; saveState always writes it.
            controller.dialogQueue.deferred =
                map[SessionPreferenceKey.DIALOG_CLOSE_ON_RESTART] as Boolean
            // The open dialogs are replaced by the saved set, not merged with it.
            controller.dialogQueue.dialogs.clear()
            controller.dialogQueue.dialogs
                .addAll(map[SessionPreferenceKey.DIALOG_OPENED] as Set<Dialogs.DialogType>)
        }
        // Restore eraser state
        val captureSaver = controller.captureController.captureSaver
        if (map != null) {
            (map[SessionPreferenceKey.ERASER_TEMP_FILE] as String?)?.let { File(it) }
            // A saved path becomes a File again; no path means no eraser file.
            captureSaver.file =
                (map[SessionPreferenceKey.ERASER_TEMP_FILE] as String?)?.let { File(it) }
            captureSaver.reset = map[SessionPreferenceKey.ERASER_RESET_CAPTURE] as Boolean
            // A missing capture restores as null, matching saveState skipping a null capture.
            captureSaver.capture = map[SessionPreferenceKey.ERASER_CAPTURE] as BaseCapture?
        }

        // Restore screenshot controller state
        if (map != null) {
            // Without a saved path the screenshot file is set to null.
            controller.screenshotController.file =
                (map[SessionPreferenceKey.SCREENSHOT_FILE] as String?)?.let { File(it) }
        }
        // The screenshot state goes back to IDLE even when there is no bundle.
        controller.screenshotController.state = RenderWaitState.IDLE

        // Restore toolbox
        map?.let {
            // These three flags use non-null Boolean casts and need their keys in the bundle.
            controller.toolbox.inAlbum =
                it[SessionPreferenceKey.UI_MULTISELECTION_ENABLED] as Boolean
            controller.toolbox.paused =
                it[SessionPreferenceKey.UI_POIC_ENABLED] as Boolean
            controller.toolbox.displayed =
                it[SessionPreferenceKey.UI_POII_ENABLED] as Boolean
            (it[SessionPreferenceKey.UI_TOOLBOX] as ToolboxType?)?.let {
                // A missing toolbox type leaves the current toolbox as it is.
                controller.toolbox.toolbox = it
            }
            // The point of information is cleared only after the toolbox flags are back.
            controller.toolbox.setPointOfInformation(null)
        }

        // close bottom menu on restart
        if ((AppController.router as ControllerOperation).toolbox.toolbox.closeOnFurnitureChange) {
            (AppController.router as ControllerOperation).toolbox.setToolbox(ToolboxType.NO_TOOLBOX)
        }

        // Restore project & mode
        map?.let {
            // open runs last, once dialogs, eraser, screenshot and toolbox are restored; mode and
            // project id may each be null when not saved.
            controller.open(
                it[SessionPreferenceKey.OPENING_MODE] as Mode3d?,
                projectId = it[SessionPreferenceKey.LAST_PROJECT_ID] as Long?
            )
        }
    }

    override fun isReady(): Boolean {
        // Both must hold: setReady(true) from attachActivity, and started set by onStart.
        return ready && (AppController.router as BaseController).started
    }

    override fun setReady(boolean: Boolean) {
        // attachActivity calls this with true; nothing in this class sets it back to false.
        ready = boolean
    }

    override fun onResume() {
        val controller = (AppController.router as ControllerOperation)
        // Each resume reports the current mode and project to AnalyticsTracker with true.
        AnalyticsTracker.trackProject(controller.configurationStore.mode, controller.configurationStore.selection.project, true)
    }

    override fun onStart() {
        // Connect overlay (views) to this fragment life cycle
        val overlayContainer: ViewGroup = activity!!.overlayContainer()
        // Top, middle and bottom are cleared before the new container is set and refreshed, and
        // only then is the overlay marked attached.
        overlayManager.also { overlay ->
            overlay.views.top = null
            overlay.views.middle = null
            overlay.views.bottom = null
            overlay.views.container = overlayContainer
            overlay.views.refresh()
            overlay.attached = true
        }
        // Start configurator operations
        (AppController.router as ControllerOperation).also { controller ->
            // Start Controller
            controller.started = true
            // The session starts right after started is set, and unbind ends it.
            controller.startSession()
            // Ready for operating dialogs
            controller.dialogQueue.ready = true
            // Dialogs deferred by restoreState are replayed once, now that the queue is ready, and
            // deferred is cleared before the replay.
            if (controller.dialogQueue.deferred) {
                controller.dialogQueue.deferred = false
                controller.dialogQueue.replayDialogs()
            }
            // Any 3D state other than LOADED leads to an unload for the current mode.
            if (controller.configuratorModel.model3dState != Model3dState.LOADED) {
                controller.configuratorModel.dispatch(
                    UnloadMode3dAction(controller.configuratorModel, controller.configurationStore.mode)
                )
            }
            // prepare runs only while the store reports it is not prepared, so a second onStart
            // does not prepare again.
            if (!controller.configurationStore.isPrepared()) {
                controller.configurationStore.prepare()
            }

            // This gives back the listener manager that initialize removed.
            controller.tracker.c = controller.listenerManager
            if (controller.tracker.b == DisplayState.HIDDEN) {
                controller.tracker.A()
            }

            // The poll runs only when the reset's owner is a ControllerOperation, which
            // attachActivity sets to the controller.
            val pollAction = ControllerPoll(controller.reset)
            (controller.reset.owner as ControllerOperation?)?.let {
                pollAction.invoke(it)
            }
            // Refresh toolbox
            controller.toolbox.dispatch(
                RefreshToolboxAction(
                    controller.toolbox
                )
            )

            // Start the timer
            controller.timerRegistry.timers.b = Timer()
            // Open chosen mode
            controller.pendingLoad?.let { arguments ->
                if (controller.started) {
                    // started was set true at the top of this block, so a pending load is
                    // scheduled here as a TimedConfigurationFetch under LOADING_DELAY, using the
                    // second and third parts of the pending arguments.
                    controller.subscriptions.replace(
                        ChooserEvent.LOADING_DELAY,
                        TimedConfigurationFetch(arguments.second, controller, arguments.third)
                    )
                } else {
                    controller.pendingLoad = arguments
                }
            }
            // pendingLoad is cleared after the check, so each pending load is scheduled at most
            // once.
            controller.pendingLoad = null
        }
    }

    override fun unbind() {
        val controller = (AppController.router as ControllerOperation)

        // Ends the session that onStart started.
        controller.endSession()

        ConfiguratorPreferences.instance!!.let {
            // Cleared only if still this fragment, so a fragment attached later keeps its
            // registration.
            if (it.controller == this) {
                it.controller = null
            }
        }

        // Clear subscriptions
        subscriptions.clear()
        // The base unbind runs after this fragment's own subscriptions are cleared.
        super.unbind()
    }

    /**
     * Back with nothing else to close: what shows over the scene closes first, else the configurator
     * is left, after asking whether to save the changes of a project saved for the user.
     */
    override fun exit() {
        val controller = AppController.router as ControllerOperation
        val project = controller.configurationStore.selection.project
        // If hideToolboxesNoArgs reports something was hidden, back stops there.
        if (controller.toolbox.hideToolboxesNoArgs()) return
        // A project not saved for the user, or not modified, leaves at once with both flags false.
        if (!project.isSavedForUser || !project.isModified) return controller.closeConfiguratorInternal(false, false)
        // Its answer (ProjectSaveDialogClickListener) goes on with the leave.
        controller.dialogQueue.showDialogWithCallback(Dialogs.DialogType.PROJECT_NEEDS_SAVING, null)
    }
}
