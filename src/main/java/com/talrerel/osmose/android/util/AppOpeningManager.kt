/*
 * Runs app start for a FragmentActivity. start resets the state, restores any deep link saved by
 * an earlier start, and then either ends the wait for a link at once (no activity, or Branch
 * disabled) or starts a Branch session with a timeout job. onDeepLinkTimeout records the link,
 * saves it to settings and calls tryOpenApp. tryOpenApp acts only once the activity is set,
 * initialized is true, the link is received and AR support was requested. It then routes by link
 * type, start origin or permissions. Each exit either hands off to an opener or goes through
 * failWith, which reports the error and finishes the activity.
 */
package com.talrerel.osmose.android.util

import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.g
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import analytics.AnalyticsProvider
import analytics.TrackingEvent

import catalog.CategoryLoader

import com.talrerel.osmose.android.TalrerelApplication
import com.talrerel.osmose.android.activities.LinkActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

import app.data.DataLayer
import data.getCatalogData

import common.ErrorTextProvider

import flowops.ErrorMappedFlowable
import flowops.SingleElementSource

import io.branch.referral.Branch

import java.io.UnsupportedEncodingException

import app.configsync.ConfiguratorLoader
import app.configsync.DisposableRegistry
import app.configuration.selection.LoadMode
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import app.configsync.KeyedJobQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope

import mainthread.MainThreadSchedulers

import app.ui.ActivityNavigator
import app.ui.runAppOpening
import app.ui.AppOpeningFlowProvider
import opening.BranchSessionCallback
import app.ui.ChainedRequest
import app.ui.DeepLinkParser
import app.ui.DeepLinkTarget
import app.ui.DeepLinkTimeoutLauncher
import app.ui.ErrorLogAction
import opening.FurnitureErrorMapper
import opening.FurnitureResultMapper
import opening.FurnitureSelector
import app.ui.LaunchSource
import opening.LinkDestination
import app.ui.OpenCatalogItemAction
import app.ui.OpeningManagerAction
import opening.StartupState

import permissions.PermissionHelper

import app.prefs.AppSettingsStore

import app.rating.RatingPrompt
import app.rating.StartCountIncrement

import app.debug.report.StateLogger

import results.SplashStateMapping

import schedulers.BackgroundSchedulers

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

/**
 * Manager is in charge of opening the app.
 * This is built in a lifecycle aware manner. It receives lifecycle callback from an instance of [FragmentActivity].
 */
class AppOpeningManager() : DefaultLifecycleObserver {
    /**
     * One of the gates of tryOpenApp. start resets it to false, and nothing opens until it is true
     * again.
     */
    var initialized: Boolean = false
    /**
     * Restored from settings by start and set true by onDeepLinkTimeout, both for a real link and
     * for a timeout.
     */
    private var deepLinkReceived = false

    /** Whether a deep link (or its timeout) was already received. */
    val isDeepLinkReceived: Boolean
        get() = deepLinkReceived
    /**
     * Chooses the branch in tryOpenApp. When true, dispatch goes by link type or start origin.
     * When false, opening goes through permissions.
     */
    var arRequired = false
    /**
     * Null after release. Every action that touches the UI checks it first.
     */
    var activity: FragmentActivity? = null

    /**
     * Saved under DEEP_LINK_URI so that a later start can restore it. An empty saved value is read
     * back as null.
     */
    private var deepLinkUri: String? = null
    /**
     * release removes all of its pending callbacks and messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val deepLinkTimeout = g(9, this)
    /**
     * Kept for a start from LaunchSource.DEEP_LINK that has no link, where failWith reports it.
     */
    private var deepLinkError: Throwable? = null

    /**
     * Openers are stored under the key AndroidConfiguratorOpener, so the furniture, datasheet and
     * catalog openers share one slot. release clears it.
     */
    private val configuratorJobs = DisposableRegistry()
    /**
     * Holds the DEEP_LINK_TIMEOUT_JOB and ProjectCode jobs, which are cancelled by key or all
     * together on release.
     */
    private val deepLinkJobs = KeyedJobQueue(MainScope())

    private val startupState = StartupState(this)
    private var startOrigin = LaunchSource.APP_START

    fun start(
        activity: FragmentActivity,
        startOrigin: LaunchSource,
    ) {
        // Each call resets the state before restoring, so a manager can be started again for a new
        // activity.
        this.activity = activity
        this.activity?.lifecycle?.addObserver(this)
        this.startOrigin = startOrigin
        initialized = false
        deepLinkReceived = false
        arRequired = false
        startupState.reset()
        deepLinkUri = null

        // The saved link is read after the reset, so a link saved but not yet dispatched survives
        // into this start.
        deepLinkUri =
            AppSettingsStore
                .getString(activity, "DEEP_LINK_URI")
                .takeUnless { it.isNullOrEmpty() }
        // If an earlier start already received the link, tryOpenApp need not wait for Branch
        // again.
        deepLinkReceived = AppSettingsStore.getBoolean(activity, "DEEP_LINK_RECEIVED")
        startupState.launchArVerification()

        val linkedActivity = this.activity
        if (linkedActivity == null) {
            onDeepLinkTimeout(null, NullPointerException("No linked activity in deep link manager."))
        } else if (!linkedActivity.resources.getBoolean(R.bool.is_branch_enabled)) {
            onDeepLinkTimeout(null, null)
        } else {
            // Tracking is on only while waiting. onDeepLinkTimeout turns it off again.
            Branch.getInstance().disableTracking(false)
            var dataString: String? = null
            // Only a LinkActivity intent is checked for a $deeplink_path. If parsing throws an
            // encoding error, the error is reported and the raw data string is kept.
            if (linkedActivity.javaClass == LinkActivity::class.java) {
                dataString = linkedActivity.intent.dataString
                if (dataString != null && dataString.contains("\$deeplink_path")) {
                    try {
                        dataString = linkParser.extractDeepLinkPath(dataString)
                    } catch (e: UnsupportedEncodingException) {
                        StateLogger.wrapSilentError(e).entry.report()
                    }
                }
            }
            // Otherwise the intent data is kept only when it starts with the text built from the
            // qr_code_protocol resource; any other data gives null.
            if (dataString == null) {
                dataString = linkedActivity.intent.dataString
                if (dataString == null ||
                    !dataString.startsWith(com.bumptech.glide.c_2.o(linkedActivity, R.string.qr_code_protocol))
                ) {
                    dataString = null
                }
            }
            val data = linkedActivity.intent.data
            val sessionBuilder = Branch.sessionBuilder(linkedActivity)
            sessionBuilder.withData(data)
            // The callback receives the candidate link text and the raw intent data alongside this
            // manager.
            sessionBuilder.withCallback(BranchSessionCallback(deepLinkTimeout, dataString, data, this, linkedActivity, 0))
            sessionBuilder.init()
            // Gives up waiting for the deep link after a while
            deepLinkJobs.runLocked { KeyedJobQueue.startJob(deepLinkJobs, "DEEP_LINK_TIMEOUT_JOB", DeepLinkTimeoutLauncher(this)) }
        }
    }

    fun release() {
        configuratorJobs.clear()
        deepLinkJobs.cancelAll()
        // This must run before the activity is set to null, because it reads that field to reach
        // the lifecycle.
        activity?.lifecycle?.removeObserver(this)
        mainHandler.removeCallbacksAndMessages(null)
        activity = null
    }

    /** Ends the opening: the manager is released and the activity it opened from is finished. */
    fun close() {
        // The activity is captured first because release sets the field to null.
        val linkedActivity = activity
        release()
        linkedActivity?.finish()
    }

    // Lifecycle
    override fun onResume(owner: LifecycleOwner) {
        // The AR support request resumes only when support was verified and not yet requested.
        if (startupState.arSupportVerified && !startupState.requestArSupport) {
            startupState.resumeArSupportRequest()
        }
    }

    companion object {
        @JvmField
        val linkParser = DeepLinkParser

        // Static access for the callbacks of the opening, which act on their manager.
        @JvmStatic
        fun onDeepLinkTimeout(manager: AppOpeningManager, deepLinkUri: String?, deepLinkError: Throwable?) {
            manager.onDeepLinkTimeout(deepLinkUri, deepLinkError)
        }

        @JvmStatic
        fun failWithError(manager: AppOpeningManager, error: Throwable) {
            manager.failWith(error)
        }

        @JvmStatic
        fun getConfiguratorJobs(manager: AppOpeningManager): DisposableRegistry = manager.configuratorJobs
    }

    /**
     * Shared by a received link and by the timeout. The caller passes the link, or null, and the
     * error, if any.
     */
    internal fun onDeepLinkTimeout(
        deepLinkUri: String?,
        deepLinkError: Throwable?,
    ) {
        deepLinkJobs.cancelKey("DEEP_LINK_TIMEOUT_JOB")
        deepLinkReceived = true
        Branch.getInstance().disableTracking(true)
        // A null link keeps the restored one. For example, a link restored from settings followed
        // by a timeout with no link still opens the restored link.
        this.deepLinkUri = deepLinkUri ?: this.deepLinkUri
        // The error is always overwritten, even with null.
        this.deepLinkError = deepLinkError
        activity?.also {
            // Persisted so that start can restore both values. A null link is saved as an empty
            // string.
            AppSettingsStore.putString(it, "DEEP_LINK_URI", this.deepLinkUri.orEmpty())
            AppSettingsStore.putBoolean(it, "DEEP_LINK_RECEIVED", deepLinkReceived)
        }
        tryOpenApp()
    }

    /** Opens the configurator on the configuration of a project code link. */
    fun openConfiguration(configuration: Configuration) {
        ConfiguratorLoader.openConfigurator(
            LoadMode.CLEAN_LOAD_CONFIG,
            configuratorJobs,
            configuration,
            androidx.core.view.inputmethod.b_2(2, this),
        )
    }

    /** Tells that the project code of a link matches no project, and leaves. */
    fun showBadProjectCode(activity: FragmentActivity) {
        failWith(ErrorTextProvider(com.bumptech.glide.c_2.o(activity, R.string.error_bad_project_code), 1))
    }

    /** Ends the opening with error (see failWith). */
    fun failWithError(error: Throwable) = failWith(error)

    /** Goes on with the opening once the permissions it asked for are granted. */
    fun proceed() {
        OpeningManagerAction(this).invoke()
    }

    /** Tries to open the app again, once a condition of the opening has changed. */
    fun retryOpen() {
        tryOpenApp()
    }

    fun tryOpenApp() {
        // Each gate is set by a different step, so every step calls this again and only the last
        // one to complete gets past this line.
        if (activity == null || !initialized || !deepLinkReceived || !startupState.requestArSupport) return
        if (arRequired) {
            // When the resources require AR to start and AR is not among the available modes, the
            // app stops with a toast. The saved link is left in settings.
            if (activity!!.resources.getBoolean(R.bool.ar_required_for_app_start) &&
                !AppSettingsStore
                    .availableModes(activity!!)
                    .contains(Mode3d.AR)
            ) {
                Toast.makeText(activity!!, R.string.ar_required_cannot_start, Toast.LENGTH_LONG).show()
                activity?.finish()
                return
            }
            // The saved link is cleared before dispatch so that a later start does not replay it.
            AppSettingsStore.putString(activity!!, "DEEP_LINK_URI", "")
            AppSettingsStore.putBoolean(activity!!, "DEEP_LINK_RECEIVED", false)
            val deepLinkUri = deepLinkUri
            if (deepLinkUri != null) {
                activity?.also { context ->
                    when (linkParser.getDeepLinkType(deepLinkUri)) {
                        DeepLinkTarget.CATEGORY_OPENING -> {
                            // A missing or unparsable categoryId fails the opening.
                            linkParser.parseLongParam(deepLinkUri, "categoryId")?.also { categoryId ->
                                openConfigurator(categoryId)
                            } ?: failWith(
                                ErrorTextProvider(
                                    com.bumptech.glide.c_2.o(context, R.string.error_wrong_link),
                                    1,
                                ),
                            )
                        }

                        DeepLinkTarget.DATASHEET_OPENING -> {
                            val categoryId = linkParser.parseLongParam(deepLinkUri, "catalogId")
                            val furnitureId = linkParser.parseLongParam(deepLinkUri, "furnitureId")
                            val furnitureRef = linkParser.getQueryParam(deepLinkUri, "furnitureRef")
                            // Needs catalogId plus either furnitureId or furnitureRef, which
                            // matches the precondition of loadFurniture. Datasheet and furniture
                            // links differ only in the opener they use.
                            if (categoryId != null && (furnitureId != null || furnitureRef != null)) {
                                openDatasheet(categoryId, furnitureId, furnitureRef)
                            } else {
                                failWith(ErrorTextProvider(com.bumptech.glide.c_2.o(context, R.string.error_wrong_link), 1))
                            }
                        }

                        DeepLinkTarget.FURNITURE_OPENING -> {
                            val categoryId = linkParser.parseLongParam(deepLinkUri, "catalogId")
                            val furnitureId = linkParser.parseLongParam(deepLinkUri, "furnitureId")
                            val furnitureRef = linkParser.getQueryParam(deepLinkUri, "furnitureRef")
                            if (categoryId != null && (furnitureId != null || furnitureRef != null)) {
                                openFurniture(categoryId, furnitureId, furnitureRef)
                            } else {
                                failWith(ErrorTextProvider(com.bumptech.glide.c_2.o(context, R.string.error_wrong_link), 1))
                            }
                        }

                        DeepLinkTarget.HOME_OPENING -> {
                            // When the no_app_navigation resource is set, a home link counts as a
                            // wrong link.
                            if (context.resources.getBoolean(R.bool.no_app_navigation)) {
                                failWith(ErrorTextProvider(com.bumptech.glide.c_2.o(context, R.string.error_wrong_link), 1))
                            } else {
                                openHome()
                            }
                        }

                        DeepLinkTarget.NOT_RECOGNIZED -> failWith(
                            ErrorTextProvider(com.bumptech.glide.c_2.o(context, R.string.error_wrong_link), 1),
                        )

                        DeepLinkTarget.PROJECT_CODE -> {
                            val projectCode = linkParser.getQueryParam(deepLinkUri, "projectCode")
                            if (projectCode == null) {
                                failWith(ErrorTextProvider(com.bumptech.glide.c_2.o(context, R.string.error_wrong_link), 1))
                            } else {
                                // The project code is opened on the IO dispatcher, in a job stored
                                // under the key ProjectCode.
                                deepLinkJobs.runLocked {
                                    KeyedJobQueue.startJob(deepLinkJobs, "ProjectCode") { scope ->
                                        (scope as CoroutineScope).launch(Dispatchers.IO) {
                                            runAppOpening(projectCode, this@AppOpeningManager, context)
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            failWith(ErrorTextProvider(com.bumptech.glide.c_2.o(context, R.string.error_wrong_link), 1))
                        }
                    }
                }
            } else { // Open app as demanded
                // With no link, the route depends on how the start was launched.
                when (startOrigin) {
                    LaunchSource.APP_START -> {
                        activity?.also {
                            // With the navigator active, it launches there. Otherwise the start is
                            // tracked, counted for the rating prompt and opened with a fade, the
                            // app is marked started, and the activity finishes.
                            if (ActivityNavigator.isActive) {
                                ActivityNavigator.launch(
                                    configuratorJobs,
                                    ErrorLogAction,
                                    it,
                                )
                            } else {
                                AnalyticsProvider.tracker().track(TrackingEvent.START)
                                RatingPrompt.register(StartCountIncrement)
                                linkParser.openFromActivity(it)
                                it.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                TalrerelApplication.markAppStarted()
                                it.finish()
                            }
                        }
                    }

                    LaunchSource.DEEP_LINK -> {
                        // A start launched from a deep link that has no link fails with the stored
                        // error, or with a new one if none was stored.
                        failWith(deepLinkError ?: NullPointerException("No deep link to open ! "))
                    }

                    else -> Unit
                }
            }
        } else {
            val appOpeningAction = OpeningManagerAction(this)
            // Without the AR requirement, configurator and permission-gated links open only once
            // permissions are granted: with permissions missing, they open on the grant.
            when (linkParser.resolveStartMode(activity!!, deepLinkUri)) {
                LinkDestination.CONFIGURATOR, LinkDestination.DEEP_LINK_WITH_PERMISSION -> {
                    // The saved link is cleared before the camera is asked for, as before a
                    // dispatch: a refusal leaves none for the next link's start to restore.
                    AppSettingsStore.putString(activity!!, "DEEP_LINK_URI", "")
                    AppSettingsStore.putBoolean(activity!!, "DEEP_LINK_RECEIVED", false)
                    if (PermissionHelper.hasPermissions(activity!!, appOpeningAction)) {
                        appOpeningAction.invoke()
                    }
                }

                // These destinations need no permission, so they open at once and the saved link
                // stays in settings.
                LinkDestination.DEEP_LINK_NO_PERMISSION, LinkDestination.HOME -> {
                    appOpeningAction.invoke()
                }

                else -> Unit
            }
        }
    }

    /**
     * Does nothing once the activity has been released.
     */
    private fun openHome() {
        activity?.also {
            linkParser.openFromActivity(it)
        }
    }

    private fun openFurniture(
        categoryId: Long,
        furnitureId: Long?,
        furnitureRef: String?,
    ) {
        // Replaces any opener held in the shared AndroidConfiguratorOpener slot.
        val furnitureProcessor = AppOpeningFlowProvider(loadFurniture(categoryId, furnitureId, furnitureRef), this)
        configuratorJobs.replace("AndroidConfiguratorOpener", furnitureProcessor)
    }

    private fun openDatasheet(
        categoryId: Long,
        furnitureId: Long?,
        furnitureRef: String?,
    ) {
        val datasheetOpener = ChainedRequest(loadFurniture(categoryId, furnitureId, furnitureRef), this)
        configuratorJobs.replace("AndroidConfiguratorOpener", datasheetOpener)
    }

    private fun openConfigurator(categoryId: Long) {
        // Same shared slot as the furniture and datasheet openers.
        val catalogOpener = OpenCatalogItemAction(this, categoryId)
        configuratorJobs.replace("AndroidConfiguratorOpener", catalogOpener)
    }

    private fun loadFurniture(
        categoryId: Long,
        furnitureId: Long?,
        furnitureRef: String?,
    ): SplashStateMapping {
        // Fails with IllegalArgumentException when both furnitureId and furnitureRef are null.
        // tryOpenApp checks this before calling.
        require(furnitureId != null || furnitureRef != null) { "Cannot get furniture without info" }
        val wrongLinkMessage =
            activity?.let { com.bumptech.glide.c_2.o(it, R.string.error_wrong_link) } ?: "Wrong link"
        // The category is loaded on the background scheduler. Its errors are mapped with the
        // wrong-link message and the category id, and then each category is merged into a
        // furniture selection by ref or id.
        val categoryFlow =
            Flowable
                .create(CategoryLoader(DataLayer.getCatalogData(), 2, categoryId), BackpressureStrategy.BUFFER)
                .subscribeOn(BackgroundSchedulers.background)
        val furnitureFlow =
            ErrorMappedFlowable(categoryFlow, FurnitureErrorMapper(wrongLinkMessage, categoryId), 1)
                .mergeMap(
                    FurnitureSelector(furnitureRef, furnitureId),
                    Flowable.bufferSize(),
                    Flowable.bufferSize(),
                )
        // A single result, with its errors mapped using both ids and the message, is delivered on
        // the main thread.
        return SingleElementSource(
            ErrorMappedFlowable(furnitureFlow, FurnitureResultMapper(furnitureId, furnitureRef, wrongLinkMessage), 1),
            null,
            0,
        ).deliverOn(MainThreadSchedulers.get())
    }

    private fun failWith(error: Throwable) {
        // The error is always reported. The UI action and finishing the activity happen only while
        // an activity is set.
        StateLogger.wrapSilentError(error).entry.report()
        activity?.also {
            it.runOnUiThread(androidx.constraintlayout.motion.widget.a_2(28, it, error))
            it.finish()
        }
    }
}
