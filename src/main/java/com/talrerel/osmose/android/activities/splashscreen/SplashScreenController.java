/*
 * Holds and drives the state of the splash-screen download flow. It uses stored credentials, cache
 * status and network type to decide whether to finish at once, wait for confirmation, pause or
 * start a download. It records the result in the state field and in the error, label and progress
 * fields. beginDownloadFlow chooses the first step; onStartResumeClicked, startDownload,
 * pauseDownload, cancelDownload and finishSplash read and set the state. View changes are posted
 * to the activity's lifecycle helper rather than applied in place, delayed work goes on the
 * activity's handler (which clearCallbacks empties), and the static accessors give other classes
 * read and write access to the same fields.
 */
package com.talrerel.osmose.android.activities.splashscreen;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.widget.Toast;

import app.api.CacheManager;
import app.api.CacheStatus;

import app.cache.CacheServiceConnection;


import kotlin.collections.CollectionsKt;

import app.data.DataLayerAccessorsKt;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

import api.cache.ApiEndpointRegistry;
import api.cache.ApiInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import app.prefs.AppSettingsStore;

import app.api2.ApiCallBuilder;
import app.api2.ServiceProvider;

import app.startup.CacheServiceApi;

import app.project2.SettingKey;

import app.splashscreen.BigHintTextProvider;
import app.splashscreen.ContentSubscriptionProvider;
import app.splashscreen.CredentialsSaveUpdate;
import app.splashscreen.DownloadState;
import app.splashscreen.PausableState;
import app.splashscreen.ServiceShutdownAction;
import app.splashscreen.SplashScreenArgs;
import app.splashscreen.SplashScreenPresenter;
import app.splashscreen.StopDialogListener;
import app.splashscreen.TermsDialogListener;

import storage.StorageAccessors;

import io.reactivex.rxjava3.core.Flowable;

import app.ui.AnimationMode;
import app.ui.AnimationType;
import app.ui.ConnectionType;
import app.ui.ViewAnimator;
import app.ui.screens.InvokeRunnable;

import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.api.APIEndpoint;

import data.holders.StringResource;

import showcase.ViewHelper;

import ui.StringUtils;

import java.text.SimpleDateFormat;

public final class SplashScreenController {

    /**
     * Supplies resources, the handler for delayed callbacks, the lifecycle helper that runs view
     * updates, and the cache service connection.
     */
    public final SplashScreenActivity activity;
    public String detailText;
    /**
     * Starts as ALL. convertDownloadMode replaces FORCE_UPDATE with the plain mode that it wraps.
     */
    public SplashScreenActivity.SplashscreenDownloadMode downloadMode;
    public String downloadLabel;
    public int downloadProgress;
    /**
     * errorVisible is stored separately from the text, so a message can be kept while hidden.
     * errorMessage is never blank, because setErrorMessage turns blank text into null.
     */
    public boolean errorVisible;
    public String errorMessage;
    public int retryCount;
    public boolean ready;
    /**
     * Current step of the flow, starting as IDLE. The switches in finishSplash and
     * onStartResumeClicked accept only certain states and report the rest.
     */
    public DownloadState state;
    /**
     * Computed from a BigHintTextProvider on the first getLogin call, then cached by the Kotlin
     * Lazy.
     */
    public final Lazy loginLazy;

    public final TermsDialogListener downloadListener;
    public final StopDialogListener stateListener;
    /**
     * Returned as a Function0 by getRetryScheduler. finishSplash posts it, wrapped in an
     * InvokeRunnable, 600 ms after a successful finish.
     */
    public final ServiceShutdownAction retryScheduler;
    public final SplashScreenArgs connectionListener;

    /**
     * Starts in IDLE with mode ALL. The lazy login and the four helpers each keep a reference to
     * this controller, and most of them also to the activity.
     */
    public SplashScreenController(SplashScreenActivity activity) {
        this.activity = activity;

        this.state = DownloadState.IDLE;
        this.downloadMode = SplashScreenActivity.SplashscreenDownloadMode.ALL;

        this.loginLazy = kotlin.LazyKt.lazy(new BigHintTextProvider(this, activity));

        this.connectionListener = new SplashScreenArgs(this, activity);
        this.downloadListener = new TermsDialogListener(this);
        this.stateListener = new StopDialogListener(this, activity);
        this.retryScheduler = new ServiceShutdownAction(activity);

    }

    /**
     * True only when both a login and a password are stored. Only null counts as missing, so an
     * empty string counts as stored.
     */
    public static boolean hasStoredCredentials() {
        AppSettingsStore settings = app.prefs.AppSettingsStore.INSTANCE;
        boolean hasLogin = app.prefs.AppSettingsStore.getLogin() != null;
        boolean hasPassword = app.prefs.AppSettingsStore.getPassword() != null;
        return hasLogin && hasPassword;
    }

    /**
     * Returns true when credentials are missing or the cache is not usable. With a usable cache it
     * returns true only if allowReduceCache is set and the status is REFRESH_RECOMMANDED. Example:
     * a usable cache with REFRESH_RECOMMANDED and allowReduceCache false gives false.
     */
    public static boolean needsDownloadConfirmation(CacheStatus cacheStatus, boolean allowReduceCache) {
        if (!hasStoredCredentials()) {
            return true;
        }
        if (!cacheStatus.isUsable()) {
            return true;
        }
        return allowReduceCache && cacheStatus == CacheStatus.REFRESH_RECOMMANDED;
    }

    /**
     * Each default string comes from resources and must be non-empty. Nothing here compares them
     * with the stored credentials.
     */
    public boolean hasDefaultCredentials() {
        CharSequence defaultLogin = com.bumptech.glide.c_2.o(this.activity, R.string.default_login);
        CharSequence defaultPassword = com.bumptech.glide.c_2.o(this.activity, R.string.default_password);
        boolean hasLogin = (defaultLogin.length() > 0) == true;
        boolean hasPassword = (defaultPassword.length() > 0) == true;
        return hasLogin && hasPassword;
    }

    /**
     * Only DOWNLOADING, WAITING_FOR_CONFIRMATION and IDLE may finish. Any other state is reported
     * as a silent error, and the method returns with the state unchanged.
     */
    public void finishSplash() {
        this.setErrorMessage(null, false);

        switch (this.state) {
            case DOWNLOADING: {
                this.setErrorMessage(null, false);
                break;
            }
            case WAITING_FOR_CONFIRMATION:
            case IDLE: {
                AppSettingsStore settings = AppSettingsStore.INSTANCE;
                // Writes the already stored credentials back. This clears the API token, but it
                // triggers no cache refresh because the login is unchanged.
                this.storeCredentials(
                        app.prefs.AppSettingsStore.getLogin(),
                        app.prefs.AppSettingsStore.getPassword()
                );
                break;
            }
            default: {
                DownloadState currentState = this.state;
                Intrinsics.checkNotNull(currentState);
                IllegalStateException exception = new IllegalStateException("Finished in state : " + currentState.name());
                this.activity.report(StateLogHelper.wrapSilentError(exception).state);
                return;
            }
        }

        // The state becomes FINISHED and pending callbacks are dropped before the cache is checked
        // again.
        this.state = DownloadState.FINISHED;
        AppSettingsStore.setLastOpened(0L);
        this.clearCallbacks();
        // Checks against the mode from SplashScreenLauncher with photos enabled, not against this
        // controller's downloadMode.
        CacheStatus cacheStatus = StorageAccessors.INSTANCE.getDatabase().getStatus(SplashScreenLauncher.INSTANCE.resolveDownloadMode().getDownloadMode(), true);
        // allowReduceCache is false, so a usable cache that only recommends a refresh still lets
        // the splash finish.
        boolean needsDownload = needsDownloadConfirmation(cacheStatus, false);

        // Credentials missing or cache unusable: return to IDLE, wipe the stored credentials, set
        // a visible generic error, and show the download view with the files list disabled.
        if (needsDownload) {
            this.state = DownloadState.IDLE;
            this.storeCredentials((String) null, (String) null);
            this.setErrorMessage(com.bumptech.glide.c_2.o(this.activity, R.string.error_generic), true);
            this.updateDownloadView(false);
        } else {
            this.clearCallbacks();
            // Clearing the handler first drops any earlier delayed callbacks. The retry scheduler
            // is then posted to run 600 ms later, while the transition animates.
            this.activity.getHandler().postDelayed(new InvokeRunnable(this.retryScheduler, 4), 600L);
            this.animate(AnimationMode.ANIMATE);
        }
    }

    /**
     * Accepts only FORCE_UPDATE and OFFLINE_MODE. It shows a long toast, forces IDLE and calls
     * finishSplash, which rewrites the credentials and checks the cache. Any other mode throws
     * IllegalArgumentException.
     */
    public void showConnectionRequired(SplashScreenActivity.SplashscreenDownloadMode downloadMode) {
        switch (downloadMode) {
            case FORCE_UPDATE:
            case OFFLINE_MODE:
                Toast.makeText(this.activity, com.bumptech.glide.c_2.o(this.activity, R.string.connection_required), Toast.LENGTH_LONG).show();
                this.state = DownloadState.IDLE;
                this.finishSplash();
                break;
            default:
                throw new IllegalArgumentException("Unsupported download mode : " + downloadMode);
        }
    }

    /**
     * PAUSED resumes without a network check, and both waiting states start with one. DOWNLOADING
     * stops the service download and then pauses. Any other state is reported as a silent error,
     * and nothing changes.
     */
    public void onStartResumeClicked() {
        this.setErrorMessage((String) null, false);

        switch (this.state) {
            case PAUSED: {
                this.startDownload(false);
                return;
            }
            case WAITING_FOR_CONFIRMATION:
            case WAITING_FOR_CONFIRMATION_NOT_USABLE: {
                this.startDownload(true);
                return;
            }
            case DOWNLOADING: {
                this.cancelDownload();
                // Mask 1 makes showError true, so the paused text is set unless an error is
                // already kept, and the view animates.
                pauseDownloadDefault(this, false, 1, null);
                return;
            }
            default:
                DownloadState currentState = this.state;
                Intrinsics.checkNotNull(currentState);
                IllegalStateException exception = new IllegalStateException("Start/resume button clicked in state : " + currentState.name());
                StateLogger logger = StateLogHelper.wrapSilentError(exception);
                this.activity.report(logger.state);
        }
    }

    /**
     * Tells the cache service to stop downloading, but only when a binder exists and the
     * connection is bound. A RemoteException is reported silently rather than thrown. Handler
     * callbacks are cleared in every case, and the state is left unchanged.
     */
    public void cancelDownload() {
        CacheServiceConnection serviceConnection = this.activity.getServiceConnection();
        SplashScreenActivity errorHandler = activity;
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        CacheServiceApi binder = serviceConnection.binder;

        if (binder != null) {
            if (serviceConnection.bound) {
                try {
                    binder.setDownloading(false);
                } catch (RemoteException exception) {
                    errorHandler.report(StateLogHelper.wrapSilentError(exception).state);
                }
            }
        }

        this.clearCallbacks();
    }

    /**
     * Only FORCE_UPDATE is replaced, by the splash mode matching the DownloadMode it wraps.
     * REQUIRED becomes REQUIRED_ONLY, and the other three keep the same name. Any other
     * DownloadMode throws IllegalArgumentException.
     */
    public void convertDownloadMode() {
        if (downloadMode == SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE) {
            SplashScreenActivity.SplashscreenDownloadMode converted;
            switch (this.downloadMode.getDownloadMode()) {
                case ALL:
                    converted = SplashScreenActivity.SplashscreenDownloadMode.ALL;
                    break;
                case REQUIRED:
                    converted = SplashScreenActivity.SplashscreenDownloadMode.REQUIRED_ONLY;
                    break;
                case REQUIRED_WITH_PHOTOS:
                    converted = SplashScreenActivity.SplashscreenDownloadMode.REQUIRED_WITH_PHOTOS;
                    break;
                case REQUIRED_WITH_MINIMAL_DATA:
                    converted = SplashScreenActivity.SplashscreenDownloadMode.REQUIRED_WITH_MINIMAL_DATA;
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported download mode : " + downloadMode.getDownloadMode());
            }
            downloadMode = converted;
        }
    }

    /**
     * Shows the error message kept, or (false) clears it once the step that reported it went well.
     */
    public void reportError(boolean visible) {
        setErrorMessage(visible ? errorMessage : null, visible);
    }

    /**
     * Normalises null or blank text to null, so errorMessage is either null or has visible
     * characters. Visibility is stored as given, even when the text has become null.
     */
    public void setErrorMessage(String text, boolean visible) {
        boolean emptyText;
        if (text == null || StringUtils.isBlank(text)) {
            emptyText = true;
        } else {
            emptyText = false;
        }

        if (emptyText) {
            text = null;
        }

        errorMessage = text;
        errorVisible = visible;
    }

    /**
     * Refreshes the cache type only when the login changes; a change of password alone does not
     * refresh it. It then drops the cached API token and writes LOGIN and PASSWORD with apply(),
     * which saves asynchronously. A null value removes its key.
     */
    public void storeCredentials(String login, String password) {
        AppSettingsStore settings = AppSettingsStore.INSTANCE;
        String oldLogin = app.prefs.AppSettingsStore.getLogin();
        // Example: old null and new null gives false, and old "a" with new null gives true.
        boolean credentialsChanged = oldLogin == null ? login != null : !Intrinsics.areEqual(oldLogin, login);

        if (credentialsChanged) {
            StorageAccessors.INSTANCE.getDatabase().refreshCacheType(true, null, new androidx.core.view.inputmethod.b_2(17, activity));
        }

        ServiceProvider.cache.token = null;

        SharedPreferences preferences = app.prefs.AppSettingsStore.preferences;

        // Throws if AppSettingsStore was never given its preferences.
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LOGIN", login);
        editor.putString("PASSWORD", password);
        editor.apply();
    }

    /**
     * Always sets PAUSED. With showError it also sets the hidden download-paused text, unless an
     * error is already kept, and posts an animation. Without showError only the state changes.
     */
    public void pauseDownload(boolean showError) {
        state = DownloadState.PAUSED;
        if (showError) {
            if (errorMessage == null) {
                setErrorMessage(com.bumptech.glide.c_2.o(activity, R.string.download_paused), false);
            }

            animate(AnimationMode.ANIMATE);
        }
    }

    /**
     * Needs stored credentials; without them it only reports a silent error. With checkConnection,
     * a mobile or other connection re-enters without the check, and any other connection aborts
     * the activity with the no-network message.
     */
    public void startDownload(boolean checkConnection) {
        boolean storedCredentials = hasStoredCredentials();
        SplashScreenActivity activity = this.activity;

        if (storedCredentials) {
            if (checkConnection) {
                ConnectionType connection = com.bumptech.glide.d_2.p0(activity);
                switch (connection) {
                    case MOBILE_CONNECTION:
                    case OTHER:
                        this.startDownload(false);
                        break;
                    default:
                        SplashScreenActivity.abortWithError(activity,
                                StateLogHelper.wrapError(new StringResource(com.bumptech.glide.c_2.o(activity, R.string.sentence_no_network))).state
                        );
                }
            } else {
                // Without the check, it clears the error and then either opens the catalog access
                // chooser or asks the activity to start the download.
                setErrorMessage((String) null, false);
                SplashScreenPresenter presenter = activity.getDownloadController();

                boolean catalogAccessChooserEnabled = Model.controller().isCatalogAccessChooserEnabled();

                if (catalogAccessChooserEnabled) {
                    // The chooser is used only when it is enabled and no secondary user has been
                    // selected yet.
                    catalogAccessChooserEnabled = DataLayerAccessorsKt.getPreferencesData().get(SettingKey.SELECTED_SECONDARY_USER_ID) == null;
                } else {
                    catalogAccessChooserEnabled = false;
                }

                if (catalogAccessChooserEnabled) {
                    ViewHelper loadingView = (ViewHelper) presenter.loadingHolder.getValue();
                    // The loading view is posted to show only on its first use; later calls leave
                    // it as it is.
                    boolean firstShow = !loadingView.shown;
                    loadingView.shown = true;
                    if (firstShow) {
                        com.google.android.exoplayer2.audio.f_2 showAction = new com.google.android.exoplayer2.audio.f_2(loadingView, false, 3);
                        loadingView.view.post(showAction);
                    }
                    com.google.android.material.color.utilities.a_2.u(ViewAnimator.instance, presenter.getCatalogView(), AnimationType.ALPHA_IN);

                    ApiInfo catalogAccessesApi = ApiEndpointRegistry.getEndpointConfig(APIEndpoint.CATALOG_ACCESSES);
                    SimpleDateFormat timestampFormat = ApiCallBuilder.timestampFormat;
                    SplashScreenActivity context = presenter.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Only the first call built for the catalog-accesses endpoint is used, and its
                    // second element is the response Flowable.
                    kotlin.Pair catalogCall = (kotlin.Pair) CollectionsKt.first(ApiCallBuilder.buildCalls(context, catalogAccessesApi, true));
                    Flowable responseStream = (Flowable) catalogCall.getSecond();
                    ContentSubscriptionProvider subscriptionProvider = new ContentSubscriptionProvider(responseStream, presenter);

                    // The subscription provider is handed to the presenter's session holder under
                    // the key SD.
                    presenter.sessionHolder.register("SD", subscriptionProvider);
                } else {
                    presenter.splashScreenActivity.startDownload();
                }
            }
        } else {
            IllegalStateException exception = new IllegalStateException("Try to start download without stored credentials");
            SplashScreenActivity.reportError(activity, StateLogHelper.wrapSilentError(exception).state, false);
        }
    }

    /**
     * Checks run in this order. Missing credentials show the download view. A cache needing
     * nothing, outside FORCE_UPDATE, finishes at once. Otherwise the result depends on whether the
     * service accepted the download and on the network. Photos are included unless screenshot
     * generation is enabled.
     */
    public void beginDownloadFlow(boolean skipConfirmation) {
        TalrerelApplication.initialize();

        SplashScreenActivity activity = this.activity;
        boolean enablePhotos = !activity.getResources().getBoolean(R.bool.use_screenshot_generation);

        CacheManager cacheManager = StorageAccessors.INSTANCE.getDatabase();
        CacheStatus cacheStatus = cacheManager.getStatus(
                downloadMode.getDownloadMode(),
                enablePhotos
        );

        boolean missingCredentials = !hasStoredCredentials();

        // allowReduceCache is true here, so REFRESH_RECOMMANDED counts as needing confirmation,
        // unlike in finishSplash.
        boolean upToDate = downloadMode != SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE
                && !needsDownloadConfirmation(cacheStatus, true);

        // Runs before any branch is chosen, so it is called even when credentials are missing or
        // the cache is up to date.
        boolean isPrepared = activity.getServiceConnection().tryDownload(
                downloadMode,
                activity
        );

        if (missingCredentials) {
            updateDownloadView(false);
        } else if (upToDate) {
            finishSplash();
        } else {
            boolean forceUpdate = downloadMode == SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE;

            // Service prepared: OFFLINE_MODE without skipConfirmation pauses quietly and then
            // needs a network to resume. Every other case pauses with the paused text.
            if (isPrepared && !forceUpdate) {
                if (downloadMode == SplashScreenActivity.SplashscreenDownloadMode.OFFLINE_MODE && !skipConfirmation) {
                    pauseDownload(false);
                    ConnectionType connection = com.bumptech.glide.d_2.p0(activity);
                    if (connection == ConnectionType.NO_NETWORK) {
                        showConnectionRequired(downloadMode);
                    } else {
                        onStartResumeClicked();
                    }
                } else {
                    pauseDownloadDefault(this, false, 1, null);
                }
            } else {
                // Not prepared, or FORCE_UPDATE. Example: FORCE_UPDATE with a usable cache on a
                // mobile network sets WAITING_FOR_CONFIRMATION, then onStartResumeClicked starts
                // with a network check.
                ConnectionType connection = com.bumptech.glide.d_2.p0(activity);
                switch (connection) {
                    case MOBILE_CONNECTION:
                    case OTHER: {
                        if (cacheStatus.isUsable()) {
                            state = DownloadState.WAITING_FOR_CONFIRMATION;
                            if (forceUpdate) {
                                onStartResumeClicked();
                            }
                        } else {
                            state = DownloadState.WAITING_FOR_CONFIRMATION_NOT_USABLE;
                        }
                        animate(AnimationMode.ANIMATE);
                        break;
                    }
                    // Offline with a usable cache: the splash finishes, except under FORCE_UPDATE,
                    // which shows that a connection is required. An unusable cache waits in
                    // NOT_USABLE.
                    case NO_NETWORK: {
                        if (cacheStatus.isUsable()) {
                            if (forceUpdate) {
                                showConnectionRequired(downloadMode);
                            } else {
                                finishSplash();
                            }
                        } else {
                            state = DownloadState.WAITING_FOR_CONFIRMATION_NOT_USABLE;
                            animate(AnimationMode.ANIMATE);
                        }
                        break;
                    }
                    // Any other connection type leaves the state as it is.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Posts a ScriptConfiguration whose third argument is false; postAnimation posts the same
     * configuration with true.
     */
    public final void animate(final AnimationMode animationType) {
        Intrinsics.checkNotNullParameter(animationType, "animationType");
        this.activity.getLifecycleHelper().post(new ScriptConfiguration(this, activity, false, animationType));
    }

    /**
     * These static accessors let other classes reach this controller; each one forwards to the
     * matching field or method.
     */
    public static final void clearCallbacks(SplashScreenController controller) {
        controller.clearCallbacks();
    }

    /**
     * The first call computes the login through the lazy provider, and later calls return the
     * cached value.
     */
    public static final String getLogin(SplashScreenController controller) {
        return (String) controller.loginLazy.getValue();
    }

    public static final void updateDownloadView(SplashScreenController controller, boolean filesListEnabled) {
        controller.updateDownloadView(filesListEnabled);
    }

    /**
     * The controller argument is not used; only the status and allowReduceCache decide the result.
     */
    public static final boolean needsDownloadConfirmation(SplashScreenController controller, CacheStatus status, boolean allowReduceCache) {
        return needsDownloadConfirmation(status, allowReduceCache);
    }

    public static final void finishSplash(SplashScreenController controller) {
        controller.finishSplash();
    }

    public static final void convertDownloadMode(SplashScreenController controller) {
        controller.convertDownloadMode();
    }

    public static final void pauseDownload(SplashScreenController controller, boolean showError) {
        controller.pauseDownload(showError);
    }

    public static final void updateErrorMessage(SplashScreenController controller, String text, boolean visible) {
        controller.setErrorMessage(text, visible);
    }

    public static final void saveCredentials(SplashScreenController controller, String login, String password) {
        controller.storeCredentials(login, password);
    }

    public static final boolean isError(SplashScreenController controller) {
        return controller.errorVisible;
    }

    public static final boolean isCredentialsStored(SplashScreenController controller) {
        return hasStoredCredentials();
    }

    public static final String getErrorMessage(SplashScreenController controller) {
        return controller.errorMessage;
    }

    public static final boolean isReady(SplashScreenController controller) {
        return controller.ready;
    }

    public static final DownloadState getState(SplashScreenController controller) {
        return controller.state;
    }

    public static final void setState(SplashScreenController controller, DownloadState state) {
        controller.state = state;
    }

    public static final String getDetailText(SplashScreenController controller) {
        return controller.detailText;
    }

    public static final void setDetailText(SplashScreenController controller, String detailText) {
        controller.detailText = detailText;
    }

    public static final SplashScreenActivity.SplashscreenDownloadMode getDownloadMode(SplashScreenController controller) {
        return controller.downloadMode;
    }

    public static final int getDownloadProgress(SplashScreenController controller) {
        return controller.downloadProgress;
    }

    public static final void setDownloadProgress(SplashScreenController controller, int downloadProgress) {
        controller.downloadProgress = downloadProgress;
    }

    public static final String getDownloadLabel(SplashScreenController controller) {
        return controller.downloadLabel;
    }

    public static final void setDownloadLabel(SplashScreenController controller, String downloadLabel) {
        controller.downloadLabel = downloadLabel;
    }

    public static final int getRetryCount(SplashScreenController controller) {
        return controller.retryCount;
    }

    public static final void setRetryCount(SplashScreenController controller, int retryCount) {
        controller.retryCount = retryCount;
    }

    public static final Function0 getRetryScheduler(SplashScreenController controller) {
        return controller.retryScheduler;
    }

    public static final void setReady(SplashScreenController controller, boolean ready) {
        controller.ready = ready;
    }

    public static final void postAnimation(SplashScreenController controller, final AnimationMode animationType) {
        controller.activity.getLifecycleHelper().post(new ScriptConfiguration(controller, controller.activity, true, animationType));
    }

    // Bit 0 of the mask means showError was omitted and defaults to true.
    public static void pauseDownloadDefault(SplashScreenController controller, boolean showError, int mask, Object marker) {
        if ((mask & 1) != 0) {
            showError = true;
        }

        controller.pauseDownload(showError);
    }

    /**
     * Removes every pending callback and message on the activity's handler, including the delayed
     * action posted by finishSplash.
     */
    public final void clearCallbacks() {
        this.activity.getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * The view change runs later through the lifecycle helper, not during this call.
     */
    public final void updateDownloadView(final boolean filesListEnabled) {
        this.activity.getLifecycleHelper().post(new CredentialsSaveUpdate(this, this.activity, filesListEnabled));
    }

    /** Whether credentials are stored (see hasStoredCredentials). */
    public boolean isCredentialsStored() {
        return hasStoredCredentials();
    }

    public void saveCredentials(String login, String password) {
        storeCredentials(login, password);
    }

    public void postAnimation(AnimationMode animationType) {
        postAnimation(this, animationType);
    }

    /**
     * Same as postAnimation, with the mode named by an AnimationType: INSTANT shows the change at
     * once, any other type animates it.
     */
    public void startAnimation(app.ui.AnimationType animationType) {
        postAnimation(animationType == app.ui.AnimationType.INSTANT ? AnimationMode.INSTANT : AnimationMode.ANIMATE);
    }

    /**
     * What the pause/resume button does in the current state: Pause while downloading, Resume
     * while paused; null in any other state (nothing to pause or stop).
     */
    public PausableState getPausableState() {
        if (state == DownloadState.DOWNLOADING) {
            return PausableState.Pause;
        }
        if (state == DownloadState.PAUSED) {
            return PausableState.Resume;
        }
        return null;
    }
}
