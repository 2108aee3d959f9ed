/*
 * Hosts the libGDX 3D visualizer in a fragment and, for camera modes on devices where the stored
 * IS_AR_CORE_AVAILABLE flag is set, an ARCore session driven through ArManager. onCreate builds
 * the Visualizer and may start the session, and onCreateView builds the GL surface. onStart and
 * onStop register tracking observers and release camera resources. onResume and onPause resume and
 * pause the session and its sensors, and onDestroy closes it. Between onAttach and onDetach the
 * fragment is a drawer state of the host activity and a router listener, answering drawer queries
 * with fixed values.
 */
package app.visualization

import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ar.ArManager
import app.ui2.DrawerState
import app.ui2.TitledView
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import controllers.CameraInteraction
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import app.bootstrap2.GameApp
import app.debug.report.ErrorReporter
import events.DialogTypeEvent
import app.settings.PreferenceStoreHolder
import app.events2.Dismissible
import app.events2.Refreshable
import app.events2.StateListener
import app.core.CoreUtils
import motion.SensorGroup
import placement.PlacementInteraction
import prompts.PromptDialog
import app.data.SettingsProvider
import rendering.Visualizer
import routing.Router
import app.settings.ScreenSettings
import app.bootstrap.Screen
import app.bootstrap.ServiceLocator
import services.SettingKey
import app.prefs.AppSettingsStore
import app.configsync.DisposableRegistry
import viewfinder.ViewFinderType
import watermark.Watermark
import java.util.Locale

class VisualizationArFragment : AndroidFragmentApplication(), DrawerState, Dismissible, Refreshable, StateListener {
    /**
     * Set in onAttach and cleared in onDetach; the methods that dereference it with !! must run in
     * between.
     */
    private var activity: TitledView? = null
    /**
     * Created in onCreate before initArSession, which needs it to be non-null.
     */
    var visualizer: Visualizer? = null
    /**
     * Null when ARCore is unavailable, when the mode uses no camera, after initArSession fails,
     * and after onDestroy; every method that uses it checks for null.
     */
    private var arManager: ArManager? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so showLoading does nothing outside that
     * window.
     */
    private var loadingView: View? = null
    private var loadingText: TalrerelTextView? = null

    /**
     * Copied from the router's mode state in onCreate; it picks the interaction layout and decides
     * whether a session is started.
     */
    @JvmField
    var mode: Mode3d = Mode3d.VIEWER

    /**
     * Read once in onCreate; when false, initArSession creates no ArManager.
     */
    private var arCoreAvailable = false

    private var started = false

    /** True between [onResume] and [onPause] */
    private var resumed = false

    /**
     * Keyed by TrackingKey: registerTracking fills it, releaseArSession removes the three keys,
     * and onStop clears it.
     */
    private val trackingListeners: DisposableRegistry = DisposableRegistry()
    /**
     * Wrapped in a CallbackAdapter and added as a visualizer listener in onCreate.
     */
    private val cameraState = SetFlagAction
    /**
     * Wrapped in a CallbackAdapter as the prompt dialog's child-dismiss callback in showDialog.
     */
    private val sensorState = SensorStateAction

    /**
     * The context must be both a TitledView and a BaseActivity. Either failed cast is rethrown
     * with the activity's class name, and then the router listener is not added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.activity = context as TitledView
            (this.activity as BaseActivity).registerDrawerState(this)
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().localClassName + " must implement BaseActivityInterface")
        }
        (ServiceLocator.router as Router).addListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same stored flag is read again below to pick the view finder.
        this.arCoreAvailable = AppSettingsStore.getBoolean(context!!, "IS_AR_CORE_AVAILABLE")
        this.mode = (ServiceLocator.router as Router).modeState.mode
        var watermarkFilePath: Watermark? = null
        if (resources.getBoolean(R.bool.display_watermark)) {
            val watermark = PreferenceStoreHolder.getFile(context!!, "watermark.png")
            if (watermark != null) {
                // The watermark height is the dimension minus 5 pixels; for example, 60 gives 55.
                val watermarkHeight = resources.getDimensionPixelOffset(R.dimen.visualization_watermark_height) - 5
                watermarkFilePath = Watermark(watermarkHeight, 0, watermark.absolutePath)
            }
        }

        // ARCore devices get the moving pointer. Other devices use the configured string,
        // uppercased with the English locale so its case is ignored, and any unknown value falls
        // back to CLOCK.
        val viewFinder: ViewFinderType = if (AppSettingsStore.getBoolean(
                context!!,
                "IS_AR_CORE_AVAILABLE"
            )
        ) {
            ViewFinderType.VIEW_FINDER_MOVING_POINTER
        } else {
            when (getString(R.string.view_finder_representation).uppercase(
                Locale.ENGLISH
            )) {
                "SQUARE" -> ViewFinderType.VIEW_FINDER_SQUARE
                "CLOCK" -> ViewFinderType.VIEW_FINDER_CLOCK
                else -> ViewFinderType.VIEW_FINDER_CLOCK
            }
        }
        val interactionMode: Int = CoreUtils.getModeLayoutId(mode)
        // Starts at 0 for the camera and placement layouts and at 1 for any other layout, and the
        // flags below are ORed in. For example, the camera layout with screenshot generation and
        // metrics gives 0 | 0x20 | 2 = 0x22.
        var options: Int =
            if (interactionMode == CameraInteraction.MODE_ID || interactionMode == PlacementInteraction.MODE_ID) 0 else 1

        options = if (ModelConfiguration.isScreenshotGenerator) {
            options or 0x20
        } else {
            options
        }
        options = if (ModelConfiguration.isMetricsDisplayEnabled) {
            // Turn on metrics display
            options or 2
        } else {
            options
        }

        visualizer = Visualizer(
            interactionMode, options, watermarkFilePath, SettingsProvider(viewFinder),
            ServiceLocator.settings().getBoolean(SettingKey.IS_A_SMARTPHONE)
        )
        // Set right after construction, before any AR session is attached or listener added.
        visualizer!!.floorLayoutGeneration = resources.getBoolean(R.bool.enable_configurator_floor_layout_generation)
        // Setup failures are reported inside initArSession and do not propagate from here; its
        // result is ignored.
        if (this.mode.useCamera()) {
            initArSession()
        }
        visualizer!!.addListener(CallbackAdapter(cameraState, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceBundle: Bundle?
    ): View {
        // Looked up in the host activity, not in this fragment's view, so they stay null unless
        // the activity's layout already holds them.
        loadingView = requireActivity().findViewById(R.id.fragment_visualization_ar_camera_loading)
        loadingText = requireActivity().findViewById(R.id.fragment_visualization_ar_camera_loading_text)
        val configuration = AndroidApplicationConfiguration()
        // 8 bits per colour channel; alpha gets 8 bits only for transparent screenshot generation,
        // otherwise 0.
        configuration.r = 8
        configuration.g = 8
        configuration.b = 8
        configuration.a = if (ModelConfiguration.isScreenshotGeneratorTransparent) 8 else 0
        // 24-bit depth with OpenGL ES 3 support and 16-bit without it. The same check gates
        // useGL30 below, which also needs screenshot generation.
        configuration.depth = if (GlEs3Support.hasOpenGlEs3Support(instance, context!!)) 24 else 16
        configuration.numSamples = 2
        configuration.stencil = 8
        if (ModelConfiguration.isScreenshotGenerator
            && GlEs3Support.hasOpenGlEs3Support(instance, context!!)
        ) {
            configuration.useGL30 = true
        }

        // Keep a static reference to the application listener
        val application = GameApp()
        com.bumptech.glide.c_2.a_3 = application
        // initializeForView builds the GL surface that runs the GameApp listener, and that surface
        // becomes this fragment's view.
        val view = initializeForView(application, configuration)
        // Colour 0 is fully transparent.
        view.setBackgroundColor(0)
        // Posted, so it runs on the UI thread after the current work rather than during
        // onCreateView.
        view.post(ArFragmentRunnable(this, 1))
        return view
    }

    /**
     * Drops the loading views so no references to the activity's views outlive this fragment's
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingView = null
        loadingText = null
    }

    /**
     * Undoes onAttach before calling the superclass; activity!! throws if onAttach never set it.
     */
    override fun onDetach() {
        (activity!! as BaseActivity).unregisterDrawerState(this)
        activity = null
        (ServiceLocator.router as Router).removeListener(this)
        super.onDetach()
    }

    override fun onResume2() {
        runOnUiThread(ArFragmentRunnable(this, 2))
    }

    /**
     * Posts a mode change only while the fragment is resumed and the router has left AR mode; in
     * AR mode nothing happens.
     */
    override fun onPause2() {
        if ((ServiceLocator.router as Router).modeState.mode != Mode3d.AR && this.isResumed) {
            view!!.post(ModeChangeRunnable(this))
        }
    }

    /**
     * Only if onResume ran: pauses the session, deactivates the manager and unregisters every
     * sensor before the superclass pauses. resumed is cleared afterwards, so a repeated onPause
     * skips this.
     */
    override fun onPause() {
        if (resumed) {
            val manager = arManager
            if (manager != null) {
                manager.paused = true
                manager.session.pause()
                manager.setActive(false)
                manager.sensors.unregisterAll()
            }
        }
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // Set before resumeArSession, so a later onPause pauses the session even if resuming it
        // throws.
        resumed = true
        resumeArSession()
        // Only on devices without ARCore, and only while a router dialog is visible.
        if ((ServiceLocator.router as Router).dialogs.visible && !AppSettingsStore.getBoolean(
                context!!,
                "IS_AR_CORE_AVAILABLE"
            )
        ) {
            view!!.post(ArFragmentRunnable(this, 0))
        }
    }

    override fun onStart() {
        super.onStart()
        registerTracking()
        started = true
    }

    override fun onStop() {
        // started is cleared first. Camera resources and tracking observers are then released
        // before the superclass stops.
        started = false
        releaseArSession()
        trackingListeners.clear()
        super.onStop()
    }

    /**
     * Closes the session, and nulls arManager so later calls skip AR work.
     */
    override fun onDestroy() {
        val manager = arManager
        if (manager != null) {
            manager.session.close()
            arManager = null
        }
        super.onDestroy()
    }

    /**
     * Returns true only when setup threw and the error was reported, and false otherwise,
     * including when ARCore is unavailable and no manager is created.
     */
    fun initArSession(): Boolean {
        try {
            val manager = if (arCoreAvailable) ArManager() else null
            this.arManager = manager
            if (manager != null) {
                AppSettingsStore.getInt(context!!, "CAMERA_QUALITY")
                // Links the manager and visualizer both ways and registers the manager with the
                // scene's dispatcher, before the session exists.
                manager.activity = getActivity()
                val currentVisualizer = visualizer
                manager.visualizer = currentVisualizer
                currentVisualizer!!.arManager = manager
                val scene = currentVisualizer.scene
                if (scene != null) {
                    scene.dispatcher.register(manager)
                }
                // The session looks for horizontal and vertical planes. It starts paused, with no
                // frame and no tracked objects, until resumeArSession.
                val session = Session(manager.activity)
                val config = Config(session)
                config.planeFindingMode = Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL
                session.configure(config)
                manager.session = session
                manager.currentFrame = null
                manager.paused = true
                manager.trackedObjects.clear()
            }
        } catch (e: java.lang.Exception) {
            // Any exception, including one from creating the session, is reported. An incompatible
            // device gets arcore_unsupported and anything else error_no_camera. arManager is
            // nulled so later lifecycle calls skip AR, and both loading dialog types are
            // dispatched.
            val messageResource =
                if (e is UnavailableDeviceNotCompatibleException) R.string.arcore_unsupported else R.string.error_no_camera
            val baseActivity = activity!!
            val error = ErrorReporter.wrapError(e).error
            error.message = getString(messageResource)
            (baseActivity as BaseActivity).showError(error)
            arManager = null
            (ServiceLocator.router as Router).dialogs.dispatch(DialogTypeEvent(DialogType.LOADING))
            (ServiceLocator.router as Router).dialogs.dispatch(DialogTypeEvent(DialogType.LOADING_WITH_AR_HELP))
            return true
        }
        return false
    }

    override fun refresh() {
        val manager = arManager
        if (manager != null) {
            manager.refresh()
        }
    }

    override fun dismiss() {
        if (arManager != null) {
            AppSettingsStore.getInt(requireContext(), "FILTER_ORDER")
            ScreenSettings.getFloat(requireContext(), "ROTATION_FILTER_MINCUTOFF")
            ScreenSettings.getFloat(requireContext(), "ROTATION_FILTER_BETA")
            ScreenSettings.getFloat(requireContext(), "ROTATION_FILTER_DCUTOFF")
            ScreenSettings.getFloat(requireContext(), "TRANSLATION_FILTER_MINCUTOFF")
            ScreenSettings.getFloat(requireContext(), "TRANSLATION_FILTER_BETA")
            ScreenSettings.getFloat(requireContext(), "TRANSLATION_FILTER_DCUTOFF")
        }
    }

    /**
     * A CameraNotAvailableException is printed and rethrown unchecked, so sensors are registered
     * only after a successful resume.
     */
    fun resumeArSession() {
        val manager = arManager
        if (manager != null) {
            try {
                manager.session.resume()
                manager.paused = false
            } catch (e: CameraNotAvailableException) {
                e.printStackTrace()
                throw RuntimeException(e)
            }
            val sensors = manager.sensors
            // Unregistering first means repeated resumes don't register listeners twice. Each
            // listener is then registered for each of its sensors at SENSOR_DELAY_GAME.
            sensors.unregisterAll()
            sensors.group = ArManager.createSensorGroup(manager, sensors)
            for (listener in (sensors.group as SensorGroup).listeners) {
                for (sensor in listener.sensors) {
                    listener.sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
                }
            }
        }
    }

    /**
     * Does nothing without a manager or a tracking state. The distance and orientation observers
     * are added only when the ARCore flag is false; the tracking observer is added in every case.
     */
    fun registerTracking() {
        if (arManager != null) {
            dismiss()
            val manager = arManager
            if (manager != null) {
                val stateFlow = manager.trackingState
                if (stateFlow != null) {
                    if (!arCoreAvailable) {
                        trackingListeners.register(
                            TrackingKey.DISTANCE_STATE,
                            DistanceStateReader(stateFlow, this)
                        )
                        trackingListeners.register(
                            TrackingKey.ORIENTATION_STATE,
                            OrientationStateObserver(
                                stateFlow,
                                this
                            )
                        )
                    }
                    trackingListeners.register(
                        TrackingKey.TRACKING,
                        TrackingStateFlow(stateFlow, this)
                    )
                }
            }
        }
    }

    fun releaseArSession() {
        val manager = arManager
        if (manager != null) {
            // frameLock is always taken before imageLock, and any other code holding both must use
            // the same order to avoid deadlock.
            synchronized(manager.frameLock) {
                manager.lastFrame = null
                synchronized(manager.imageLock) {
                    manager.lastImage = null
                }
            }
            // Marks the manager not ready, then disposes the camera texture and background. Each
            // is nulled, so a repeat call skips it.
            manager.ready = false
            val texture = manager.cameraTexture
            if (texture != null) {
                texture.dispose()
                manager.cameraTexture = null
            }
            val background = manager.cameraBackground
            if (background != null) {
                background.dispose()
                manager.cameraBackground = null
            }
        }
        // These three keys are unregistered even when there is no manager.
        trackingListeners.unregister(TrackingKey.DISTANCE_STATE)
        trackingListeners.unregister(TrackingKey.ORIENTATION_STATE)
        trackingListeners.unregister(TrackingKey.TRACKING)
    }

    /**
     * Drawer-state answers are fixed: position 0, not open, not locked, always listening, not in a
     * drawer and matching no tag. setPosition ignores its argument.
     */
    override fun setPosition(position: Int) {}

    override fun getPosition(): Int {
        return 0
    }

    override fun isOpen(): Boolean {
        return false
    }

    override fun isLocked(): Boolean {
        return false
    }

    override fun isListening(): Boolean {
        return true
    }

    override fun isInDrawer(): Boolean {
        return false
    }

    override fun containsTag(tag: String?): Boolean {
        return false
    }

    /**
     * Ignores screen refreshes; only the parameterless refresh reaches the AR manager.
     */
    override fun refresh(vararg refreshables: Screen) {
    }

    /**
     * Shows a prompt with the given text resource, with sensorState wrapped as its child-dismiss
     * callback.
     */
    fun showDialog(messageResource: Int) {
        val textMap = androidx.constraintlayout.core.state.b_2(6)
        val action = androidx.core.view.inputmethod.b_2(0, this)
        val dismissCallback = CallbackAdapter(sensorState, 1)
        val dialog = PromptDialog(1)
        dialog.text = messageResource
        dialog.onChildDismissed = dismissCallback
        dialog.textMap = textMap
        dialog.onAction = action
        dialog.show()
    }

    /**
     * Reports greater than any drawer state passed in, including itself.
     */
    override fun compareTo(other: DrawerState): Int {
        return 1
    }

    /** The activity hosting the 3D view, as its error reports reach it; null once detached. */
    val controller: app.ui2.BaseActivityInterface?
        get() = activity as? app.ui2.BaseActivityInterface

    /** Shows the camera loading views (over the 3D view, in the activity's layout) or hides them. */
    fun showLoading(visible: Boolean) {
        loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
        loadingText?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /** The activity that [fragment] is attached to, null once detached. */
        @JvmStatic
        fun getHostActivity(fragment: VisualizationArFragment): TitledView? = fragment.activity

        /**
         * Shared by both OpenGL ES 3 support checks in onCreateView.
         */
        val instance: GlEs3Support = GlEs3Support(null)
    }
}
