/*
 * Shows the splash screen while the catalogue is downloaded through a bound cache service, and
 * reports download errors on the same screen. onCreate picks the download mode, binds the views,
 * restores the DownloadState and reattaches the callbacks of restored dialogs.
 * SplashScreenController (viewModel) holds the state and mode that startDownload, renderError and
 * onStop read and change. startDownload moves the state to DOWNLOADING and passes the mode's name
 * to the service binder. Every error goes through report into renderError, which resets the state
 * to IDLE and starts the flow again. onStop unbinds the service and stores the mode only while a
 * download is running or paused.
 */
package com.talrerel.osmose.android.activities.splashscreen

import analytics.AnalyticsScreen
import analytics.ShortcutAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import app.bootstrap.ServiceLocator
import app.cache.CacheServiceConnection
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.snackbar.Snackbar
import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.AppOpeningManager
import com.talrerel.osmose.android.util.views.TalrerelImageView
import app.api2.ServiceProvider as CommonProvider
import connection.ConnectionException
import app.dialogs.ConfirmDialog
import app.dialogs.TermsOfUseDialogFragment
import app.dialogs.WaitingDialogFragment
import showcase.ItemAdapter
import priroza.DownloadMode
import app.ui.ActivityExtras
import app.ui.ActivityNavigator
import app.ui.ActivityRefreshAction
import app.ui.ActivityUtils
import app.ui.AnimationHelper
import app.ui.AnimationMode
import app.ui.LaunchSource
import permissions.PermissionHelper
import app.prefs.AppSettingsStore
import app.debug.report.ErrorReport
import app.debug.report.ErrorReporter
import app.debug.report.LogLevel
import app.debug.report.StateLogHelper
import app.settings.ScreenSettings
import app.splashscreen.BackDialogResult
import app.splashscreen.ContentHolderProvider
import app.splashscreen.DownloadState
import app.splashscreen.LoadTutorialGif
import app.splashscreen.ResetTutorial
import splash.SplashScreenHost
import app.splashscreen.TutorialControllerFactory
import app.splashscreen.ViewHolderFactory
import app.splashscreen.ViewInitializer
import app.activity.ConfiguratorPreferences
import ui.StringUtils
import java.util.Locale

class SplashScreenActivity :
    AppCompatActivity(),
    ErrorReporter,
    SplashScreenHost {
    /**
     * Pairs each splash-screen mode with the DownloadMode it downloads with. downloadMode is a var
     * on a singleton constant, so a change made to FORCE_UPDATE by resolveForceUpdateMode is seen
     * by every later reader in the process. startDownload passes the constant's name, not its
     * DownloadMode, to the service.
     */
    enum class SplashscreenDownloadMode(
        var downloadMode: DownloadMode, val isUpdate: Boolean = false,
    ) {
        ALL(DownloadMode.ALL),
        /**
         * Starts as ALL, but resolveForceUpdateMode overwrites this value before it is used.
         */
        FORCE_UPDATE(DownloadMode.ALL, isUpdate = true),
        /**
         * startDownload keeps OFFLINE_MODE unchanged, while ALL and the REQUIRED modes are
         * resolved again there.
         */
        OFFLINE_MODE(DownloadMode.ALL),
        REQUIRED_ONLY(DownloadMode.REQUIRED),
        REQUIRED_WITH_MINIMAL_DATA(DownloadMode.REQUIRED_WITH_MINIMAL_DATA),
        REQUIRED_WITH_PHOTOS(DownloadMode.REQUIRED_WITH_PHOTOS);
    }

    // region fields
    val lifecycleHelper = ItemAdapter<app.splashscreen.SplashScreenViewHolder>()

    /**
     * Started in onStart with LaunchSource.APP_START and released in onStop.
     */
    val appOpeningManager = AppOpeningManager()

    /**
     * Main thread handler used to delay the work started in onStart
     */
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val viewModel = SplashScreenController(this)

    /** Connection to the download service */
    val serviceConnection = CacheServiceConnection()

    /**
     * Built on first access by ContentHolderProvider and released in onDestroy.
     */
    private val contentHolder by lazy(ContentHolderProvider(this))

    /** The presenter of the download and of the catalogue access choice. */
    val downloadController: app.splashscreen.SplashScreenPresenter
        get() = contentHolder

    /**
     * Built on first access by TutorialControllerFactory. onDestroy sets its binding to null, and
     * renderError and startDownload check that binding before they touch the tutorial.
     */
    private val _viewState by lazy(TutorialControllerFactory(this))

    /** The tutorial shown during the download. */
    val viewState: app.splashscreen.TutorialController
        get() = _viewState

    /** Whether the activity is between onStart and onStop */
    private var started = false

    /**
     * True only between onStart and onStop, because onStop resets the flag behind it.
     */
    val isStarted: Boolean
        get() = started

    // endregion
    // region overrides
    override fun report(error: ErrorReport) {
        // Every report, whether from the service, a RemoteException or abortWithError, is rendered
        // by renderError.
        renderError(error)
    }

    /** Shows the state of [error] (see [report]), as the catalogue load reports its failure. */
    fun showState(error: ErrorReport) = report(error)

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        // Runs before super.onCreate and setContentView, so the window is configured before any
        // content is attached.
        ActivityUtils.configureWindow(this)
        super.onCreate(savedInstanceState)

        // region resolve download mode
        val mode = AppSettingsStore
            .getString(this, "DOWNLOAD_MODE_ID")
            ?.let { if (StringUtils.isNullOrEmpty(it)) null else it }
            ?.let { previousMode ->
                try {
                    // valueOf throws IllegalArgumentException for a stored name that matches no
                    // constant. The catch reports it as a silent error and yields null, so the
                    // intent extra is tried next. An empty stored string has already become null
                    // above.
                    SplashscreenDownloadMode.valueOf(previousMode)
                } catch (exception: Exception) {
                    ServiceLocator
                        .getAppImplementation()
                        .report(
                            StateLogHelper.wrapSilentError(
                                IllegalArgumentException(
                                    "Tried to parse \"${previousMode}\". This should not happen " +
                                        "too often (only after app reinstal during paused download)",
                                    exception,
                                ),
                            ).state,
                        )
                    // The null falls through the elvis chain to the intent extra, then to the app
                    // default.
                    null
                }
            }
            ?: if (intent.hasExtra(packageName + "DOWNLOAD_MODE")) {
                // SplashScreenLauncher.start writes the extra under this key.
                val key = packageName + "DOWNLOAD_MODE"
                // From API 33 (TIRAMISU) the typed getSerializableExtra is used. Older versions
                // fall back to the untyped call and a cast.
                val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(key, SplashscreenDownloadMode::class.java)
                } else {
                    intent.getSerializableExtra(key) as SplashscreenDownloadMode?
                }
                // An extra that exists but cannot be read as the enum stops onCreate with an
                // exception instead of guessing a mode.
                serializable ?: throw IllegalStateException("Could not retrieve $key serializable value.")
            } else {
                // Neither a stored mode nor an extra was found, so the app's configured mode is
                // used.
                SplashScreenLauncher.resolveDownloadMode()
            }
        // endregion

        setContentView(R.layout.splashscreen_activity)

        lifecycleHelper.bind(findViewById(R.id.splashscreen_layout), savedInstanceState, ViewHolderFactory)

        // region configure status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val backgroundColor = ActivityExtras.getColorCompat(this, R.color.splashscreen_background_color)
            // A luminance below 0.5 counts as a dark background. Black has luminance 0, so the
            // colors are applied; white has 1, so the bars are left as they are.
            val canDropColors = ColorUtils.calculateLuminance(backgroundColor) < .5f

            // On a dark background the system bars get the background color and light icons
            if (canDropColors) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.statusBarColor = backgroundColor
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The AND with the inverted flag clears only the light-status-bar bit, so the
                    // icons turn light and the other visibility flags are kept.
                    window.decorView.systemUiVisibility = window
                        .decorView
                        .systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.navigationBarColor = backgroundColor
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The same bit-clearing is applied to the navigation bar, which supports light
                    // icons from API 26 (O).
                    window.decorView.systemUiVisibility = window
                        .decorView
                        .systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                }
            }
        }
        // endregion

        // region inject initializer
        lifecycleHelper.initialize(ViewInitializer(this, savedInstanceState))

        // endregion
        // region initialize state Machine
        if (mode == SplashscreenDownloadMode.FORCE_UPDATE) {
            // Reads the same DOWNLOAD_ALL_SWITCH setting that startDownload reads later.
            resolveForceUpdateMode(AppSettingsStore.getBoolean(applicationContext, "DOWNLOAD_ALL_SWITCH"))
        }
        with(viewModel) {
            downloadMode = mode
            val activity = activity
            // The controller's connectionListener receives the service connection's events.
            serviceConnection.listener = connectionListener

            // A fresh launch starts IDLE. A recreated activity restores the state saved in
            // onSaveInstanceState, or IDLE if none was saved.
            if (savedInstanceState == null) {
                state = DownloadState.IDLE
            } else {
                state = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState.getSerializable("CURRENT_STATE_KEY", DownloadState::class.java)
                    } else {
                        savedInstanceState.getSerializable("CURRENT_STATE_KEY") as DownloadState?
                    }
                    ) ?: DownloadState.IDLE
            }
            // The FragmentManager recreates dialogs as new instances, so their callbacks are set
            // again here. Otherwise answers from a restored stop or terms dialog would reach no
            // listener.
            activity
                .supportFragmentManager
                .findFragmentByTag("DOWNLOAD_STOP_DIALOG")
                ?.let { it as ConfirmDialog }
                ?.callback = stateListener
            activity
                .supportFragmentManager
                .findFragmentByTag("TERMS_OF_USE_DIALOG")
                ?.let { it as TermsOfUseDialogFragment }
                ?.callback = downloadListener
        }
        // endregion

        val splashScreenGif = ActivityExtras.fileFor(this, "animated_logo.gif")

        // Loads the animated logo file when ActivityExtras.fileFor finds one, and the static
        // drawable otherwise. The locale-based signature makes Glide treat each locale's image as
        // a separate cache entry.
        val gif = Glide
            .with(this@SplashScreenActivity)
            .run {
                splashScreenGif
                    ?.let { file ->
                        asGif().load(
                            file,
                        )
                    } ?: load(R.drawable.splash_logo)
            }.signature(
                ObjectKey(Locale.getDefault().toString()),
            )

        findViewById<TalrerelImageView>(R.id.splashscreen_logo)!!.set(gif)

        // When an error check was requested, true shows a persistent snackbar with a share action,
        // false shows a "no errors" snackbar and null shows nothing. The flag is then reset to
        // null, so the snackbar appears only once.
        if (ActivityNavigator.errorCheckRequested) {
            ActivityNavigator.errorReportCreated?.let {
                if (it) {
                    AnimationHelper.showSnackbar(
                        this,
                        R.id.splashscreen_layout,
                        getString(R.string.tools_error_report_created),
                        Snackbar.LENGTH_INDEFINITE,
                        getString(R.string.tools_share_report),
                        ActivityRefreshAction(this),
                        true,
                    )
                } else {
                    AnimationHelper.showSnackbar(
                        this,
                        R.id.splashscreen_layout,
                        getString(R.string.tools_no_errors),
                        Snackbar.LENGTH_INDEFINITE,
                        null,
                        null,
                        false,
                    )
                }
            }
            ActivityNavigator.errorReportCreated = null
        }
        TalrerelApplication.onActivityChanged()
    }

    override fun onResume() {
        ConfiguratorPreferences.onActivityResumed(this)
        super.onResume()
        ShortcutAnalytics.checkPage(AnalyticsScreen.SPLASHSCREEN)
    }

    override fun onStart() {
        super.onStart()
        started = true

        appOpeningManager.start(this, LaunchSource.APP_START)
        // Starts loading files 100 ms after onStart. The started check skips the load if onStop
        // ran in the meantime.
        handler.postDelayed({
            if (started) {
                ActivityExtras.loadFiles(this)
            }
        }, 100)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onCreate when the activity is recreated.
        outState.putSerializable("CURRENT_STATE_KEY", viewModel.state)
    }

    override fun onDestroy() {
        // Clears the tutorial's binding before the holders are released, so later calls see no
        // bound tutorial.
        with(_viewState) {
            binding = null
        }
        contentHolder.release()
        lifecycleHelper.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        // The helper gets the first chance at the result and answers through BackDialogResult. The
        // superclass sees only results that the helper does not handle.
        if (!PermissionHelper.handleResult(
                this, requestCode, grantResults, BackDialogResult(this),
            )
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        TalrerelApplication.onActivityChanged()
    }

    public override fun onStop() {
        // The service is unbound and the callbacks are cleared first, so nothing calls back into a
        // stopped activity.
        serviceConnection.unbind(this)
        viewModel.apply {
            clearCallbacks()
            val currentState = state
            // The mode is kept only while a download is DOWNLOADING or PAUSED. Any other state
            // stores null, which clears it.
            if (currentState == DownloadState.DOWNLOADING ||
                currentState == DownloadState.PAUSED
            ) {
                ScreenSettings.setDownloadMode(
                    activity,
                    downloadMode,
                )
            } else {
                ScreenSettings.setDownloadMode(
                    activity,
                    null,
                )
            }
        }
        // Cleared before super.onStop, so a delayed loadFiles still pending from onStart is
        // skipped.
        started = false
        super.onStop()
        appOpeningManager.release()
        ConfiguratorPreferences.onActivityDestroyed(this)
        TalrerelApplication.onActivityChanged()
    }
    // endregion

    // region private helpers
    private fun renderError(binding: ErrorReport) {
        TalrerelApplication.onActivityChanged()
        binding.report()
        val throwable = binding.throwable
        // Only DISPLAYED reports produce a message. It comes from the report's message, then the
        // throwable's localized message, then the generic string. Every other level gives null,
        // which becomes an empty message below.
        val errorMessage = when (binding.type) {
            LogLevel.DISPLAYED -> {
                val m = _viewState
                // The tutorial is reset only if it is waiting to navigate and still has a binding.
                if (m.navigationPending && m.binding != null) {
                    ResetTutorial(m).invoke()
                }
                binding.message
                    ?: throwable?.localizedMessage
                    ?: getString(R.string.error_generic)
            }
            else -> null
        }
        // The check compares exact classes, so a subclass of ConnectionException does not offer
        // the retry text.
        val mightWantToRetry =
            throwable != null && throwable.javaClass == ConnectionException::class.java

        // We display an error message
        viewModel.apply {
            clearCallbacks()

            // For a retryable error with a loginLazy value, that value is appended after the
            // message. The separator is one <br/>, or two on tablets, and only when the message is
            // non-empty. On a phone, "Timeout" plus the value "X" gives "Timeout<br/>X".
            val message = StringBuilder(errorMessage ?: "")
            val activity = activity
            if (mightWantToRetry) {
                loginLazy.value?.let { response ->
                    if (!errorMessage.isNullOrEmpty()) {
                        message.append("<br/>")
                        if (activity.resources.getBoolean(R.bool.is_tablet)) {
                            message.append("<br/>")
                        }
                    }
                    message.append(response)
                }
            }
            setErrorMessage(message.toString(), true)
            // The state returns to IDLE before the flow restarts. The download mode is converted
            // first when the service reports its cache is not ready.
            state = DownloadState.IDLE
            if (!serviceConnection.isCacheReady(activity)) {
                convertDownloadMode()
            }
            beginDownloadFlow(true)
        }
    }

    fun startDownload() {
        with(viewModel) {
            val activity = activity
            val viewState = _viewState
            // The tutorial animation is loaded only while navigation is pending and a binding
            // exists.
            if (viewState.navigationPending && viewState.binding != null) {
                LoadTutorialGif(viewState).invoke()
            }
            // Clears the cached token before a new download. The !! throws if CommonProvider has
            // no cache.
            CommonProvider.cache!!.token = null
            // Set before the mode is resolved and the binder is called, so onStop stores the mode
            // even if the activity stops right after this.
            state = DownloadState.DOWNLOADING
            clearCallbacks()

            val connection = serviceConnection
            val applicationContext = activity.applicationContext
            val downloadAllSwitch: Boolean = AppSettingsStore.getBoolean(
                applicationContext, "DOWNLOAD_ALL_SWITCH",
            )

            // region resolve download mode
            when (downloadMode) {
                // FORCE_UPDATE keeps its name but recomputes its DownloadMode. OFFLINE_MODE stays
                // as it is. Any other mode is replaced, for example REQUIRED_ONLY with the switch
                // on becomes ALL, and with it off becomes whatever the app is configured for.
                SplashscreenDownloadMode.FORCE_UPDATE -> resolveForceUpdateMode(downloadAllSwitch)
                SplashscreenDownloadMode.OFFLINE_MODE -> Unit
                else -> {
                    downloadMode = when {
                        downloadAllSwitch -> SplashscreenDownloadMode.ALL
                        else -> SplashScreenLauncher.resolveDownloadMode()
                    }
                }
            }
            // endregion

            connection.beginDownload(downloadMode)
            // The splash animation starts after the download request has been sent to the service.
            animate(AnimationMode.ANIMATE)
        }
    }

    /**
     * The constant's own downloadMode changes here: ALL when the switch is on, otherwise the app
     * default. onCreate sets it too, so that the cache is checked in the mode the update runs in.
     */
    private fun resolveForceUpdateMode(downloadAllSwitch: Boolean) {
        // The enum constant is a singleton, so the new value lasts for the rest of the process.
        SplashscreenDownloadMode.FORCE_UPDATE.downloadMode = when {
            downloadAllSwitch -> DownloadMode.ALL
            else -> ServiceLocator.getAppImplementation().downloadMode
        }
    }

    /**
     * Dismiss log out dialog if shown
     */
    fun dismissLogoutDialog() {
        // The nullable cast makes the dismiss a no-op when no dialog with this tag exists.
        val dialog = supportFragmentManager.findFragmentByTag(
            "LOGOUT_DIALOG",
        ) as WaitingDialogFragment?
        dialog?.dismiss()
    }

    /**
     * Does nothing when the binder is null or not bound. A RemoteException is reported as a silent
     * error through report, which renders it like any other error.
     */
    internal fun CacheServiceConnection.beginDownload(downloadMode: SplashscreenDownloadMode) {
        binder?.run {
            if (bound) {
                try {
                    startDownload(
                        downloadMode.name,
                    )
                } catch (e: RemoteException) {
                    report(StateLogHelper.wrapSilentError(e).state)
                }
            }
        }
    }

    /** Shows [placeHolder] while [view] has the focus; a click on it runs [onVisible]. */
    @JvmName("bindFocusVisibilityOf")
    fun bindFocusVisibility(view: View, placeHolder: View, onVisible: (View) -> Unit) {
        // Delegates to the private extension below.
        view.bindFocusVisibility(placeHolder, onVisible)
    }

    private fun View.bindFocusVisibility(
        placeHolder: View, onVisible: (View) -> Unit,
    ) {
        // INVISIBLE rather than GONE keeps the placeholder's layout space when the view loses
        // focus.
        setOnFocusChangeListener { _, hasFocus ->
            placeHolder.visibility = when {
                hasFocus -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
        // Matches the placeholder to the focus the view already has, since the listener only fires
        // on later focus changes.
        placeHolder.visibility = when (hasFocus()) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
        placeHolder.setOnClickListener(onVisible)
    }

    /**
     * Shows the waiting dialog, then asks the bound service to change its full-download setting. A
     * RemoteException aborts through abortWithError.
     */
    private fun applyServiceFlag(syncAll: Boolean) {
        showLogoutDialog()

        // We ask the service to start logout
        serviceConnection.apply {
            binder?.run {
                if (bound) {
                    try {
                        setFullDownload(syncAll)
                    } catch (e: RemoteException) {
                        abortWithError(StateLogHelper.wrapSilentError(e).state)
                    }
                }
            }
        }
    }

    /**
     * Clears the stored flag and the stored download mode before the error is rendered, so a
     * failed operation does not leave a mode saved.
     */
    private fun abortWithError(report: ErrorReport) {
        AppSettingsStore.setFlag(false)
        ScreenSettings.setDownloadMode(this, null)
        report(report)
    }

    private fun showLogoutDialog() {
        // The tag lookup keeps a second waiting dialog from being opened on top of the first.
        if (supportFragmentManager.findFragmentByTag(
                "LOGOUT_DIALOG",
            ) == null
        ) {
            // We open the waiting modal
            val waitingDialog = WaitingDialogFragment.newInstance(
                getString(R.string.log_out), getString(R.string.please_wait), false,
            )
            waitingDialog.show(supportFragmentManager, "LOGOUT_DIALOG")
        }
    }
    // endregion

    /**
     * Static access to the launcher and to the parts of a splash screen that its callbacks and
     * listeners use.
     */
    companion object {
        /**
         * Exposes the launcher object to Java as a static field.
         */
        @JvmField
        val launcher = SplashScreenLauncher

        /**
         * When no mode is given, the app's configured mode is resolved at call time.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            downloadMode: SplashscreenDownloadMode = SplashScreenLauncher.resolveDownloadMode(),
        ) {
            SplashScreenLauncher.start(activity, downloadMode)
        }

        /**
         * These accessors give callbacks and listeners outside the activity the same instances the
         * activity itself uses.
         */
        @JvmStatic
        fun getLifecycleHelper(activity: SplashScreenActivity) = activity.lifecycleHelper

        @JvmStatic
        fun getViewModel(activity: SplashScreenActivity) = activity.viewModel

        @JvmStatic
        fun getViewState(activity: SplashScreenActivity) = activity._viewState

        @JvmStatic
        fun applyServiceFlag(activity: SplashScreenActivity, syncAll: Boolean) {
            activity.applyServiceFlag(syncAll)
        }

        @JvmStatic
        fun abortWithError(activity: SplashScreenActivity, report: ErrorReport) {
            activity.abortWithError(report)
        }

        /**
         * A fatal error also clears the stored download flag and mode before it is shown, like
         * abortWithError.
         */
        @JvmStatic
        fun reportError(activity: SplashScreenActivity, report: ErrorReport, isFatal: Boolean) {
            // Non-fatal errors go straight to report and leave the stored flag and mode untouched.
            if (isFatal) {
                activity.abortWithError(report)
            } else {
                activity.report(report)
            }
        }
    }
}
