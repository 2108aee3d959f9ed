package com.talrerel.osmose.android.services

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.os.StatFs
import android.util.Log
import app.cache.CacheBinder
import cache.CacheTaskKey
import app.cache.DownloadNotifier
import app.cache.CacheSubscriber
import app.cache.PrepareCacheDownload
import app.cache.StartDownloadTask
import cache.PostProcessTask
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity.SplashscreenDownloadMode
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.api.APIEndpoint
import com.talrerel.osmose.core.model.enums.application.DirectoryType
import com.talrerel.osmose.core.model.objects.server.Date
import storage.StorageAccessors
import app.api.CacheStatus as DatabaseStatus
import download.DocumentsDownloadListener
import api.cache.CacheDownloader
import download.DownloadObserver
import download.DownloadState
import download.DownloadStep
import api.cache.ApiInfo
import app.debug.report.ErrorReport
import app.debug.report.ErrorReporter
import exceptions.ApiException
import exceptions.DataException
import exceptions.HttpException
import exceptions.InvalidSessionException
import exceptions.NotEnoughSpaceException
import exceptions.ServerException
import filetypes.FileTypes
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.configsync.DisposableRegistry
import app.prefs.AppSettingsStore
import loaders.DocumentDownloader
import loaders.DocumentListFlattener
import loaders.DocumentProgressMapper
import loaders.DocumentSizeMapper
import loaders.FilesLoader
import app.configsync.KeyedJobQueue
import priroza.DownloadMode as DataDownloadMode
import prefs.PersistencePreferences
import queries.DocumentQueries
import app.startup.RemoteCacheService
import repository.DatabaseProvider
import retry.RetryException
import security.SecurityManager
import session.SessionHolder
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder

/**
 * A service that downloads the application data and files into the db.
 *
 * Reports its progress to the bound [SplashScreenActivity] and through a download notification.
 */
class CacheService : Service(), ErrorReporter, DownloadObserver {
    /**
     * Tells if the documents download step is running instead of the API data download.
     */
    var fullDownload = false

    /**
     * The endpoint that is currently being downloaded if any.
     */
    var currentEndpoint: APIEndpoint? = null

    /**
     * Defines if the database is currently being post processed.
     */
    var postProcessing = false

    /**
     * Tells if the db needs to be post processed.
     */
    var needsPostProcess = false

    /**
     * A 0 to 1000 integer representing the sync progress percentage.
     */
    var progressPercent = 0

    /**
     * Time at which the last download error occurred.
     */
    var syncStartTime: Long? = null
    var retryCount = 0
    var firstErrorTime: Long? = null

    /**
     * Tells if a logout is currently running.
     */
    var logoutInProgress = false

    /**
     * Tells if the current progress comes from the synchronization step rather than from the files download.
     */
    var hasProgress = false

    /**
     * Callback of the bound [SplashScreenActivity], notified of the progress and of the errors.
     */
    var remoteService: RemoteCacheService? = null

    /**
     * A helper class allowing to create download status notifications.
     */
    var notificationHelper: DownloadNotifier? = null

    val binder = CacheBinder(this)
    val endpointLoader = DisposableRegistry()
    val filesLoader = DisposableRegistry()
    val downloadScope = KeyedJobQueue(CoroutineScope(SupervisorJob() + Dispatchers.Main))
    val handler = Handler(Looper.getMainLooper())

    /**
     * A string representing the current download/progress status.
     */
    var statusText: String? = null

    /**
     * A number representing the download/progress percentage.
     */
    var progress: Int = 0

    /**
     * A string representing the progress text for the current download/progress.
     */
    var progressText: String? = null

    /**
     * Represents if the service has received a request to start the synchronization.
     */
    var isSynchronizing = false

    /**
     * The mode the download is started with.
     */
    var downloadMode: SplashscreenDownloadMode? = null

    /**
     * Represents if the API data is being downloaded (false means file download is running).
     */
    var downloadingEndpoint = false

    /**
     * Creates the notification helper.
     */
    override fun onCreate() {
        // Created before any other method can use it; the other methods read it with !!.
        notificationHelper = DownloadNotifier(this)
        super.onCreate()
        Log.d("CacheService", "Service created")
    }

    /**
     * Stops the running downloads. The database is cleared if a synchronization was running on an empty database.
     */
    override fun onDestroy() {
        Log.d("CacheService", "Service destroyed")
        // The database is only cleared when the interrupted sync left it empty, so stopping during
        // an update keeps the existing data.
        val clearDatabase = isSynchronizing &&
            DatabaseProvider.manager().getStatus(DataDownloadMode.REQUIRED, true) == DatabaseStatus.EMPTY
        cleanUp(clearDatabase)
        filesLoader.clear()
        // Cancels the coroutine scope.
        downloadScope.scope.cancel()
        super.onDestroy()
    }

    /**
     * Allows the service to stay alive and running once app is killed, and to be bound by a new [SplashScreenActivity].
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Log.d("CacheService", "Service task removed")
        val clearDatabase = isSynchronizing &&
            DatabaseProvider.manager().getStatus(DataDownloadMode.REQUIRED, true) == DatabaseStatus.EMPTY
        // Stops all downloads on removing a task.
        cleanUp(clearDatabase)
        filesLoader.clear()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Starts a refresh - download from a [SplashscreenDownloadMode]. Depending on the database status, only runs the
     * post process, only downloads the files, or downloads the API data.
     */
    fun startDownload(downloadMode: SplashscreenDownloadMode) {
        isSynchronizing = true
        this.downloadMode = downloadMode
        val status = DatabaseProvider.manager().getStatus(downloadMode.downloadMode, false)
        // FORCE_UPDATE always goes through the API download unless the documents step is already
        // running; every other mode may resume straight at post processing or at the files.
        val canSkipApiDownload = fullDownload || downloadMode != SplashscreenDownloadMode.FORCE_UPDATE

        if (canSkipApiDownload && status == DatabaseStatus.NEEDS_POST_PROCESS) {
            // Just post-process
            needsPostProcess = true
            currentEndpoint = null
            startRefresh(downloadMode)
        } else if (canSkipApiDownload &&
            (status == DatabaseStatus.FILES_TO_DOWNLOAD || status == DatabaseStatus.OK)
        ) {
            downloadFiles(downloadMode)
        } else {
            // The saved files total is reset here so that the next downloadFiles run finds no
            // saved size and stores a fresh total.
            PersistencePreferences.setDownloadSize(0L)
            // The API step starts with an indeterminate notification; the stored progressPercent
            // is 0 for that case.
            showProgress(0, true)
            downloadingEndpoint = true

            // syncStartTime is only set by handleDownloadError, so a null value means no error was
            // recorded and the download resumes at the kept endpoint. An elapsed time over
            // 3,600,000 ms drops that endpoint and deletes the whole database without logging the
            // user out.
            currentEndpoint?.let { _ ->
                syncStartTime?.let { syncStartTime ->
                    val elapsed = System.currentTimeMillis() - syncStartTime
                    // If our last sync attempt was more than 60 minutes ago, we do a full sync.
                    if (elapsed > 3600000L) {
                        currentEndpoint = null
                        deleteEndpointData(null, false)
                    }
                }
            }
            // Cleared so that the next comparison measures from the next error, not from this one.
            syncStartTime = null
            startRefresh(downloadMode)
        }
    }

    /**
     * Downloads the files for a [mode].
     * We clear the file cache, compute the size of the documents left to download and only start the download if
     * there's enough space for them.
     */
    fun downloadFiles(mode: SplashscreenDownloadMode) {
        currentEndpoint = null
        syncStartTime = null
        fullDownload = true
        Model.files().clearFileCache()

        val dataMode = mode.downloadMode
        val listener = DocumentsDownloadListener(this)
        val database = StorageAccessors.getDatabase()
        val fileTypes = FileTypes.fileTypesFor(dataMode)
        val photoFileableTypes = FileTypes.photoFileableTypes(dataMode)

        // Sums the size of the documents that are not downloaded yet.
        val query = SqlBuilder.create(60)
        query.selectSum("documents", "size")
        query.from("documents")
        val filter = DocumentQueries.filter
        filter.applyFileTypes(query, fileTypes, photoFileableTypes)
        filter.applyDefaults(query)
        query.whereEquals("documents", "downloaded", false)
        val remainingSize: Long = database.connection!!.query(query.toString(), DataType.LONG).use { cursor ->
            if (cursor.moveToNext()) cursor.getLong(0) else 0L
        }

        val bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize()
        val documents = (
            io.reactivex.rxjava3.core.Flowable.create<Any>(
                com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(27, database, dataMode),
                io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER
            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
        ).toList().toFlowable().flatMap(DocumentListFlattener, false, bufferSize, bufferSize)
        val downloads = (
            documents.map(DocumentSizeMapper).onBackpressureBuffer().map(DocumentProgressMapper(listener)).toList()).map(
            DocumentDownloader(false),
        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val downloadPair = Pair(remainingSize, downloads)

        // documentsSize only grows, so a smaller remaining size on a later run never shrinks the
        // total the progress is measured against.
        DownloadState.documentsSize = maxOf(downloadPair.first, DownloadState.documentsSize)
        println("DownloadState : Set the document size to ${DownloadState.documentsSize}")
        val documentsSize = DownloadState.documentsSize
        val downloadedPercent =
            if (documentsSize == 0L) 0.0 else DownloadState.downloadedDocumentsSize.toDouble() * 100 / documentsSize
        val maxProgress = DownloadState.maxProgress.toDouble()
        DownloadState.documentsProgress = minOf(downloadedPercent * maxProgress / 100, maxProgress).toInt()

        val remainingSizeToDownload = downloadPair.first
        val fs = StatFs(Model.files().directoryFor(DirectoryType.SERVER_DATA))
        // Free bytes are available blocks times block size, e.g. 1,000 blocks of 4,096 bytes is
        // 4,096,000 bytes. On failure no files task is registered.
        if (fs.availableBlocksLong * fs.blockSizeLong < remainingSizeToDownload) {
            handleDownloadError(NotEnoughSpaceException("Needed $remainingSizeToDownload bytes"))
            return
        }

        // Uses the saved size, in bytes, if it is bigger than the remaining size.
        val savedDocSize = PersistencePreferences.preferences.getLong("DOWNLOAD_SIZE_ID", 0L)
        val docSize = maxOf(remainingSizeToDownload, savedDocSize)
        val totalProgress: Int = prepareDownload(docSize, maxOf(0L, docSize - remainingSizeToDownload))
        val downloadedSize = maxOf(0L, docSize - downloadPair.first)

        // Nothing downloaded yet: the total size is saved.
        if (downloadedSize <= 0L) {
            PersistencePreferences.setDownloadSize(docSize)
            FilesLoader.queue().clear()
        }

        // The byte counts are only shown in classic mode and only when there is something to
        // download.
        if (docSize > 0L && !DownloadState.useEstimation) {
            updateDownloadProgress(totalProgress, downloadedSize, docSize)
        }
        endpointLoader.register(CacheTaskKey.FILES, CacheSubscriber(downloadPair, this))
    }

    /**
     * Setups the progress indicators for the next download step.
     *
     * @param savedDocSize the size of the documents to be downloaded, in bytes.
     * @param alreadyDownloadedDocuments the size of the documents already downloaded, in bytes.
     *
     * @return the current progress.
     */
    fun prepareDownload(savedDocSize: Long?, alreadyDownloadedDocuments: Long?): Int {
        // The API step is chosen whenever fullDownload is false and no post process is needed;
        // a needed post process is chosen before the API and documents steps.
        val nextScope: DownloadStep =
            if (!fullDownload && !needsPostProcess) {
                DownloadStep.API.apply {
                    // With no current endpoint the first one is used; an empty endpoint list
                    // leaves it null and the requireNotNull below throws IllegalArgumentException.
                    setNextEndpoint(currentEndpoint ?: CacheDownloader.endpoints().firstOrNull())
                }
            } else if (needsPostProcess) {
                DownloadStep.POST_PROCESS
            } else {
                DownloadStep.DOCUMENTS.apply {
                    setSavedDocumentSize(savedDocSize)
                    setAlreadyDownloadedDocuments(alreadyDownloadedDocuments)
                }
            }

        // The estimated mode is only used for a full download that isn't an update.
        val isUpdate = downloadMode!!.isUpdate
        val isFullDownload = PersistencePreferences.getFlag(this, "FULL_DOWNLOAD")
        // Same as !isUpdate && isFullDownload: estimation needs the FULL_DOWNLOAD flag and a
        // non-update mode.
        val isEstimationEnabled = !(isUpdate || !isFullDownload)
        DownloadState.useEstimation =
            isEstimationEnabled &&
            Model.controller().isCachedJsonEnabled &&
            downloadMode!!.downloadMode == DataDownloadMode.REQUIRED_WITH_MINIMAL_DATA
        // Estimated mode keeps the accumulated state across steps; classic mode starts each step
        // from a reset state.
        if (!DownloadState.useEstimation) {
            DownloadState.reset()
        }

        when (nextScope) {
            DownloadStep.API -> {
                val currentEndpoint = requireNotNull(nextScope.nextEndpoint) { "Cannot prepare download for api step without an endpoint to start with !" }
                DownloadState.setCurrentEndpoint(currentEndpoint)
                DownloadState.stepWeight = 0
                DownloadState.documentsSize = 0L
                DownloadState.downloadedDocumentsSize = 0L
                DownloadState.refresh()
            }
            DownloadStep.POST_PROCESS -> {
                DownloadState.currentStepStart = DownloadState.postProcessStart
                DownloadState.stepWeight = 0
                DownloadState.documentsSize = 0L
                DownloadState.downloadedDocumentsSize = 0L
                DownloadState.refresh()
            }
            DownloadStep.DOCUMENTS -> {
                DownloadState.currentStepStart = DownloadState.postProcessStart
                DownloadState.stepWeight = 10
                DownloadState.documentsSize = nextScope.savedDocumentSize ?: 0L
                DownloadState.downloadedDocumentsSize = nextScope.alreadyDownloadedDocuments ?: 0L
                DownloadState.refresh()
            }
            else -> {}
        }
        DownloadState.log("Prepare download : " + if (DownloadState.useEstimation) "Use estimated mode" else "Use classic mode")
        return DownloadState.computeProgress(nextScope == DownloadStep.DOCUMENTS)
    }

    /**
     * Deletes the data of an endpoint, or the whole database when [currentEndpoint] is null, with the option of logging
     * out the user from the current session.
     */
    fun deleteEndpointData(currentEndpoint: APIEndpoint?, logUserOut: Boolean) {
        fullDownload = false

        Log.d("CacheService", if (currentEndpoint != null) "Delete current api (${currentEndpoint.name})" else "Deleting full database")
        if (currentEndpoint == null) {
            // This flag feeds both the estimation choice in prepareDownload and canRetryDownload
            // for the API step.
            PersistencePreferences.setFlag(this, "FULL_DOWNLOAD", true)
        }

        val callback = androidx.core.view.inputmethod.b_2(19, this)
        val deleteAll = currentEndpoint == null
        // The table stays null for an endpoint without an entry in endpointTables.
        val table = if (currentEndpoint != null && CacheDownloader.endpointTables().containsKey(currentEndpoint)) {
            DownloadState.setCurrentEndpoint(currentEndpoint)
            CacheDownloader.endpointTables()[currentEndpoint]
        } else {
            null
        }
        DatabaseProvider.manager().delete(deleteAll, table, callback)

        // Logging out only happens together with a full deletion; with an endpoint given,
        // logUserOut has no effect.
        if (currentEndpoint == null && logUserOut) {
            Log.d("CacheService", "Reseting connected user")
            PersistencePreferences.resetConnectedUser(false)
            SecurityManager.update(applicationContext, null)
            SessionHolder.session!!.password = null
        }
    }

    fun cleanUp(logOut: Boolean) {
        isSynchronizing = false
        downloadMode = null

        // Ensures downloading will be stopped, regardless of the current db building position.
        endpointLoader.clear()
        // Clearing the handler also drops any retry countdown posted by scheduleRetry.
        downloadScope.cancelAll()
        handler.removeCallbacksAndMessages(null)
        firstErrorTime = null
        FilesLoader.cancelAll()
        retryCount = 0

        // With logOut the whole database is deleted below, so the endpoint and post process state
        // are forgotten first. Otherwise a download stopped mid-endpoint has that endpoint's
        // partial data deleted; the user stays logged in because an endpoint is given.
        if (logOut) {
            currentEndpoint = null
            needsPostProcess = false
        } else if (downloadingEndpoint) {
            currentEndpoint?.let {
                deleteEndpointData(it, logUserOut = true)
            }
        }

        notificationHelper!!.dismiss(this, false)
        hasProgress = false
        statusText = null
        progress = 0
        progressText = null

        if (logOut) {
            deleteEndpointData(currentEndpoint = null, logUserOut = true)
        }
    }

    /**
     * Sets the synchronization progress to a given percentage.
     *
     * @param clearBuilderProgress shows an indeterminate notification instead of the progress
     * @param progressPercent the progress, from 0 to 1000
     */
    fun showProgress(progressPercent: Int, clearBuilderProgress: Boolean) {
        if (isSynchronizing) {
            val statusText = com.bumptech.glide.c_2.o(this, R.string.synchronization)

            // Updates UI progress in service.
            hasProgress = true
            this.statusText = statusText
            progress = progressPercent
            // progress runs from 0 to 1000, so integer division gives whole percents, e.g. 735
            // shows "73%".
            val progressText = "${progress / 10}%"
            this.progressText = progressText

            // Updates UI progress in binded activity.
            try {
                // A RemoteException means the bound activity is gone; the notification below is
                // still updated.
                remoteService?.onProgress(progressPercent, statusText, progressText)
            } catch (e: RemoteException) {
            }

            // Updates shared notification progress in foreground.
            val bindedProgress = if (clearBuilderProgress) {
                val notifier = notificationHelper!!
                notifier.showIndeterminate(this, statusText)
                notifier.isLocked = true
                0
            } else {
                notificationHelper!!.updateProgress(this, statusText, null, progressPercent)
                progressPercent
            }

            this.progressPercent = bindedProgress
        }
    }

    /**
     * Updates the files download progress.
     *
     * @param progressPercent the current 0 to 1000 int amount of progress.
     * @param downloadingSizeToTake the size of the files downloaded so far, in bytes.
     * @param currentDownloadSize the overall size of the files to download, in bytes.
     */
    fun updateDownloadProgress(progressPercent: Int, downloadingSizeToTake: Long, currentDownloadSize: Long) {
        val isSynchronizing = isSynchronizing
        if (!isSynchronizing) {
            return
        }

        // We display the estimation if it is available.
        val isEstimated = DownloadState.useEstimation

        val title = com.bumptech.glide.c_2.o(this, R.string.synchronization)
        // false marks this progress as coming from the files download rather than from the
        // synchronization.
        hasProgress = false
        statusText = title
        progress = progressPercent

        val text = if (isEstimated) {
            "${progress / 10}%"
        } else {
            // 1.048576E6 is 1024 × 1024 bytes, rounded half up to one decimal. Example: 1,572,864
            // bytes shows as 1.5.
            val fullSize =
                (BigDecimal(currentDownloadSize / 1.048576E6).setScale(1, RoundingMode.HALF_UP).toPlainString())
            val coloredSize = (BigDecimal(downloadingSizeToTake / 1.048576E6).setScale(1, RoundingMode.HALF_UP).toPlainString())
            java.lang.StringBuilder(10).append(coloredSize)
                .append("  / ").append(fullSize).append(" ").append(com.bumptech.glide.c_2.o(this, R.string.megabyte)).toString()
        }
        progressText = text

        try {
            remoteService?.onProgress(progressPercent, title, text)
        } catch (e: RemoteException) {
        }
        notificationHelper!!.updateProgress(this, title, progressText, progressPercent)
    }

    fun scheduleRetry(mode: SplashscreenDownloadMode, step: Int) {
        // The countdown shown is 10 - step seconds: step 0 reports 10, and at step 10 it reaches
        // zero and the final action is posted without delay. Each earlier step reports a
        // RetryException and posts the next callback one second later.
        val timeBeforeRetry = 10 - step
        val retryReason = StringBuilder("Automatic retry for : ")

        val endpoint = currentEndpoint
        if (downloadingEndpoint && endpoint != null) {
            retryReason.append(endpoint.name)
        } else if (postProcessing) {
            retryReason.append("Post process")
        } else {
            retryReason.append("File download\u00b2")
        }

        val isLastTry = timeBeforeRetry == 0
        val reason = retryReason.toString()
        if (isLastTry) {
            handler.post(com.google.android.exoplayer2.audio.a_2(7, reason, this, mode))
        } else {
            val errorReport = RetryException("Retrying error, step $step")
            errorReport.secondsBeforeRetry = timeBeforeRetry
            reportError(false, errorReport)

            handler.postDelayed(androidx.profileinstaller.a_2(this, mode, step, 3), 1000L)
        }
    }

    /**
     * Handles a download error: stops the running download, then retries it (at most 3 times in a row), schedules an
     * automatic retry or reports the error.
     * @param throwable the throwable explaining the error.
     */
    fun handleDownloadError(throwable: Throwable) {
        val time = System.currentTimeMillis()
        // Kept as the time of the last error; startDownload compares it to the 60-minute limit and
        // it seeds firstErrorTime.
        syncStartTime = time
        endpointLoader.clear()
        downloadScope.cancelAll()
        FilesLoader.cancelAll()

        val mode = downloadMode
        val cause = com.bumptech.glide.e.V0(throwable)
        // Compares the exact class, so a subclass of InvalidSessionException does not log the user
        // out here, although the `is` check below still treats it as not fixable.
        val isInvalidSession = cause.javaClass == InvalidSessionException::class.java
        // Must be read before isSynchronizing, downloadingEndpoint and postProcessing are reset
        // below, since canRetryDownload depends on them.
        val canRetryDownload = canRetryDownload()
        val keepCurrentEndpoint: Boolean

        hasProgress = false
        statusText = null
        progress = 0
        progressText = null
        val shouldCallSync = isSynchronizing
        isSynchronizing = false
        downloadMode = null

        // keepCurrentEndpoint records whether an endpoint was running before it is cleared, so the
        // download can restart from the first endpoint.
        if (!canRetryDownload) {
            keepCurrentEndpoint = currentEndpoint != null
            currentEndpoint = null
            needsPostProcess = false
        } else {
            keepCurrentEndpoint = false
        }

        if (isInvalidSession) {
            deleteEndpointData(null, logUserOut = true)
        } else if (downloadingEndpoint) {
            // When the error cannot be retried, currentEndpoint is already null here, so this
            // deletes the whole database and sets the FULL_DOWNLOAD flag.
            deleteEndpointData(currentEndpoint, logUserOut = false)
            if (keepCurrentEndpoint) {
                // Throws if the endpoint list is empty.
                currentEndpoint = CacheDownloader.endpoints()[0]
            }
        }
        downloadingEndpoint = false
        postProcessing = false

        if (shouldCallSync) {
            retryCount++
            val isErrorThatCannotBeFixed: Boolean =
                when (cause) {
                    is ApiException, is DataException -> true
                    is ServerException -> true
                    is HttpException -> cause.code == 404
                    is NotEnoughSpaceException -> true
                    is InvalidSessionException -> true
                    else -> false
                }
            // Errors in this list are reported as fatal instead of being retried.
            val shouldPublishError = !isErrorThatCannotBeFixed

            // Immediate retries need a known endpoint and happen for retryCount 1 to 3; the fourth
            // error in a row resets the count and falls through to the delayed retries.
            if (canRetryDownload && shouldPublishError && mode != null && currentEndpoint != null && retryCount <= 3) {
                startDownload(mode)
                zf.h_2.E0(applicationContext, cause).report()
                Log.d("CacheService", "Retrying for : ${currentEndpoint?.name} (retry no$retryCount)")
                return
            }

            retryCount = 0

            if (canRetryDownload) {
                // Set once per streak of errors; cleanUp and cancelRetries clear it.
                if (firstErrorTime == null) {
                    firstErrorTime = syncStartTime
                }

                if (shouldPublishError) {
                    val firstError = firstErrorTime
                    // Retries automatically during 10 minutes after the first error.
                    if (firstError != null && time - firstError < 600000L) {
                        scheduleRetry(mode!!, 0)
                        cause.printStackTrace()
                    } else {
                        val retryError = RetryException(cause)
                        retryError.retriesExhausted = true
                        reportError(false, retryError)
                    }
                } else {
                    reportError(true, cause)
                }
            } else {
                reportError(true, cause)
            }
        }
    }

    /**
     * Determines if downloading can be retried when an error occurs.
     *
     * @return [true] if retrying to download the current data is possible, [false] otherwise.
     */
    fun canRetryDownload(): Boolean {
        val shouldRetry = if (downloadingEndpoint) {
            // During the API step, retrying needs a full download or cached JSON.
            PersistencePreferences.getFlag(this, "FULL_DOWNLOAD") || Model.controller().isCachedJsonEnabled
        } else {
            postProcessing || isSynchronizing
        }
        return shouldRetry
    }

    /**
     * Transmits a given error to the bound activity, or reports it directly if no activity can receive it.
     *
     * @param shouldFatal tells if the error is fatal.
     * @param throwable the exception that needs to be reported.
     */
    fun reportError(shouldFatal: Boolean, throwable: Throwable) {
        // Falls back to showError when no activity is bound or the call fails; the notification is
        // only dismissed after the activity received the error.
        if (remoteService != null) {
            try {
                val bundle = Bundle()
                bundle.putSerializable("THROWABLE_KEY", throwable)
                bundle.putBoolean("IS_FATAL_KEY", shouldFatal)
                remoteService!!.onError(bundle)
                notificationHelper!!.dismiss(this, true)
            } catch (e2: RemoteException) {
                showError(zf.h_2.E0(this, throwable))
            }
        } else {
            showError(zf.h_2.E0(this, throwable))
        }
    }

    /**
     * Refreshes the current endpoint, or runs the post process if needed.
     */
    fun startRefresh(mode: SplashscreenDownloadMode) {
        Date.clearCache()

        val endpoint = currentEndpoint
        // true when resuming an endpoint or post processing; false when starting from the first
        // endpoint.
        val hasOneEndpoint = endpoint != null || needsPostProcess
        val nextEndpoint = if (needsPostProcess) {
            null
        } else {
            // Throws if the endpoint list is empty.
            endpoint ?: CacheDownloader.endpoints()[0]
        }
        val progressPercent = prepareDownload(0L, 0L)

        if (needsPostProcess) {
            postProcessing = true
            needsPostProcess = true
            Log.d("CacheService", "Starting post process...")
            val postProcessingTask = PostProcessTask(this, mode, null)
            downloadScope.launch(kotlin.coroutines.EmptyCoroutineContext, postProcessingTask)
            showProgress(progressPercent, clearBuilderProgress = false)
        } else {
            showProgress(progressPercent, clearBuilderProgress = false)
            refreshEndpoint(mode, CacheDownloader.endpointInfo(nextEndpoint!!), hasOneEndpoint)
        }
    }

    /**
     * Refreshes a single endpoint.
     */
    fun refreshEndpoint(mode: SplashscreenDownloadMode, apiInfo: ApiInfo, isUserDownload: Boolean) {
        Log.d("CacheService", "Refreshing : ${apiInfo.name}")
        val endpoint = apiInfo.endpoint
        this.currentEndpoint = endpoint
        fullDownload = false

        endpointLoader.register(endpoint, PrepareCacheDownload(this, mode, apiInfo, isUserDownload))
    }

    override fun report(error: ErrorReport) {
        showError(error)
    }

    /**
     * Reports the error and shows a download failure notification.
     */
    override fun showError(error: ErrorReport) {
        error.report()

        val notifier = notificationHelper!!
        // Set before the failure notification is built.
        notifier.isLocked = true
        synchronized(notifier) {
            val builder = notifier.builder
            if (builder != null) {
                builder.setContentTitle(com.bumptech.glide.c_2.o(this, R.string.download_failed)).setContentText("")
                    .setProgress(0, 0, false).setAutoCancel(true).setOngoing(false)
                val manager = DownloadNotifier.manager(this)
                // Id 1 is shared with the download complete notification, so one replaces the
                // other.
                manager.notify(1, notifier.builder!!.build())
            }
        }
    }

    /**
     * Stops the scheduled retries.
     */
    fun cancelRetries() {
        handler.removeCallbacksAndMessages(null)
        firstErrorTime = null
    }

    /**
     * Starts a logout.
     */
    fun logout(logUserOut: Boolean) {
        val startTime = System.currentTimeMillis()
        logoutInProgress = true
        // Registered in filesLoader, which onDestroy and onTaskRemoved clear after cleanUp.
        filesLoader.register(CacheTaskKey.LOGOUT, StartDownloadTask(this, logUserOut, startTime))
    }

    /**
     * Resets the download state once everything has been downloaded, then notifies the bound activity, or shows a
     * download complete notification and stops the service if no activity could be notified.
     */
    fun onDownloadFinished() {
        isSynchronizing = false
        downloadMode = null
        fullDownload = false
        downloadingEndpoint = false
        postProcessing = false
        needsPostProcess = false
        hasProgress = false
        statusText = null
        progress = 0
        progressText = null
        // Cleared so that the next files download saves a fresh total.
        PersistencePreferences.setDownloadSize(0L)
        AppSettingsStore.setLastCacheUpdate(java.util.Date())
        SecurityManager.update(applicationContext, null)

        var notified = false
        val remote = remoteService
        if (remote != null) {
            try {
                remote.onCancelled()
                notified = true
            } catch (e: RemoteException) {
                notified = false
            }
        }

        // The service only leaves the foreground and stops itself when no bound activity could be
        // told that the download is finished.
        if (notified) {
            notificationHelper!!.dismiss(this, true)
        } else {
            val notifier = notificationHelper!!
            notifier.isLocked = false
            synchronized(notifier) {
                val builder = notifier.builder
                if (builder != null) {
                    builder.setContentTitle(com.bumptech.glide.c_2.o(this, R.string.download_complete)).setContentText("")
                        .setProgress(1000, 1000, false).setAutoCancel(true).setOngoing(false)
                    val manager = DownloadNotifier.manager(this)
                    manager.notify(1, notifier.builder!!.build())
                }
            }
            DownloadNotifier.setForeground(this, false)
            stopSelf()
        }
    }

    /**
     * Starts the post process of the database.
     */
    fun startPostProcess(mode: SplashscreenDownloadMode) {
        postProcessing = true
        needsPostProcess = true
        Log.d("CacheService", "Starting post process...")
        downloadScope.launch(kotlin.coroutines.EmptyCoroutineContext, PostProcessTask(this, mode, null))
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        // Static access for the binder and the tasks of the service, which act on their service.
        @JvmStatic
        fun clearPendingCallbacks(service: CacheService) = service.cancelRetries()

        @JvmStatic
        fun dispatchStartDownload(service: CacheService, mode: SplashscreenDownloadMode) = service.startDownload(mode)

        @JvmStatic
        fun dispatchCleanUp(service: CacheService, logOut: Boolean) = service.cleanUp(logOut)

        @JvmStatic
        fun startLogout(service: CacheService, logUserOut: Boolean) = service.logout(logUserOut)

        @JvmStatic
        fun resetState(service: CacheService) = service.onDownloadFinished()

        @JvmStatic
        fun setDownloadError(service: CacheService, throwable: Throwable) = service.handleDownloadError(throwable)

        @JvmStatic
        fun reportError(service: CacheService, throwable: Throwable, shouldFatal: Boolean) =
            service.reportError(shouldFatal, throwable)

        @JvmStatic
        fun setRefreshProgress(service: CacheService, clearBuilderProgress: Boolean, progressPercent: Int) =
            service.showProgress(progressPercent, clearBuilderProgress)

        @JvmStatic
        fun getCurrentEndpoint(service: CacheService): APIEndpoint? = service.currentEndpoint

        @JvmStatic
        fun getDownloadMode(service: CacheService): SplashscreenDownloadMode? = service.downloadMode

        @JvmStatic
        fun getRemoteService(service: CacheService): RemoteCacheService? = service.remoteService

        @JvmStatic
        fun setRemoteService(service: CacheService, remote: RemoteCacheService?) {
            service.remoteService = remote
        }

        @JvmStatic
        fun isLogoutInProgress(service: CacheService): Boolean = service.logoutInProgress

        @JvmStatic
        fun setLogoutInProgress(service: CacheService, inProgress: Boolean) {
            service.logoutInProgress = inProgress
        }

        @JvmStatic
        fun isProgressVisible(service: CacheService): Boolean = service.hasProgress

        @JvmStatic
        fun isSynchronizingState(service: CacheService): Boolean = service.isSynchronizing

        @JvmStatic
        fun isRetryAvailable(service: CacheService): Boolean = service.canRetryDownload()

        @JvmStatic
        fun getStatusText(service: CacheService): String? = service.statusText

        @JvmStatic
        fun getProgressText(service: CacheService): String? = service.progressText

        @JvmStatic
        fun getProgress(service: CacheService): Int = service.progress

        @JvmStatic
        fun getProgressPercent(service: CacheService): Int = service.progressPercent
    }
}
