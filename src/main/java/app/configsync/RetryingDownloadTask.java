/*
 * Runs one download item on the calling thread until it is stored, given up or fails. Each attempt
 * fetches the file when it has a URL, marks the item downloaded in the document data and reports
 * its size to the listener. A failure is mapped to a policy, which can mark the item failed and
 * move on, rethrow, or wait and try again. The source and listener are dropped once run ends,
 * whichever way it ends.
 */
package app.configsync;

import app.catalog2.DocumentData;
import app.data.DataLayerAccessorsKt;
import app.download.DownloadItem;
import app.download.SymbolsFontCache;
import app.util.CategoryQuery;
import java.util.LinkedHashMap;
import java.util.Set;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class RetryingDownloadTask implements Runnable {

    /**
     * Retries used so far; passed to the notification factory before being raised, and capped at
     * 3.
     */
    public int retryCount;
    /**
     * When set, both log-and-continue policies are raised to ERROR, so a failure that would be
     * skipped instead ends the task with an exception.
     */
    public final boolean logErrors;
    @Nullable
    public DownloadTask downloadSource;
    @Nullable
    public ProgressListener callback;

    public RetryingDownloadTask(@Nullable DownloadTask downloadSource, @Nullable ProgressListener callback, boolean logErrors) {
        this.downloadSource = downloadSource;
        this.callback = callback;
        this.logErrors = logErrors;
    }

    @Override
    public final void run() {
        boolean carryOn = true;

        try {
            while(carryOn) {
                try {
                    DownloadTask task = this.downloadSource;
                    Intrinsics.checkNotNull(task);
                    // Items without a URL skip the fetch but are still marked downloaded and
                    // counted below.
                    if (DownloadTask.toDownload(task).file.url() != null) {
                        task = this.downloadSource;
                        Intrinsics.checkNotNull(task);
                        DownloadItem toDownload = DownloadTask.toDownload(task);
                        LinkedHashMap cache = SymbolsFontCache.cache;
                        Intrinsics.checkNotNullParameter(toDownload, "toDownload");
                        SymbolsFontCache.download(toDownload.file, toDownload.destination, toDownload.name, true);
                    }

                    DocumentData documentData = DataLayerAccessorsKt.getDocumentData();
                    task = this.downloadSource;
                    Intrinsics.checkNotNull(task);
                    documentData.markDownloaded(DownloadTask.toDownload(task).id);
                    ProgressListener progressListener = this.callback;
                    Intrinsics.checkNotNull(progressListener);
                    task = this.downloadSource;
                    Intrinsics.checkNotNull(task);
                    // Success reports the item's full size once and then leaves the loop.
                    progressListener.onProgress(DownloadTask.toDownload(task).size);
                    carryOn = false;
                } catch (Exception exception) {
                    ErrorNotificationFactory factory = RetryObservable.Companion;
                    // Notifications here are always verbose and carry the retries already used,
                    // not counting this failure.
                    CategoryQuery errorNotificationPair = ErrorNotificationFactory.toNotification(exception, true, this.retryCount);
                    if (this.logErrors) {
                        ErrorPolicy errorPolicy = (ErrorPolicy) errorNotificationPair.first;
                        if (errorPolicy == ErrorPolicy.DEBUG_LOG_AND_CONTINUE || errorPolicy == ErrorPolicy.LOG_AND_CONTINUE) {
                            errorNotificationPair.first = ErrorPolicy.ERROR;
                        }
                    }

                    ErrorPolicy policy = (ErrorPolicy) errorNotificationPair.first;
                    // a missing policy is handled like a retry
                    switch(policy == null ? ErrorPolicy.RETRY : policy) {
                        case LOG_AND_CONTINUE: {
                            DocumentData documentData = DataLayerAccessorsKt.getDocumentData();
                            DownloadTask retryingDownloadTask = this.downloadSource;
                            Intrinsics.checkNotNull(retryingDownloadTask);
                            // The item is marked failed, but its size is still reported, so it
                            // counts toward progress like a finished item; the loop then ends
                            // without an exception.
                            documentData.markFailed(DownloadTask.toDownload(retryingDownloadTask).id);
                            ProgressListener progressListener = this.callback;
                            Intrinsics.checkNotNull(progressListener);
                            retryingDownloadTask = this.downloadSource;
                            Intrinsics.checkNotNull(retryingDownloadTask);
                            long size = DownloadTask.toDownload(retryingDownloadTask).size;
                            progressListener.onProgress(size);
                            carryOn = false;
                            continue;
                        }
                        case DEBUG_LOG_AND_CONTINUE: {
                            DocumentData documentData = DataLayerAccessorsKt.getDocumentData();
                            DownloadTask retryingDownloadTask = this.downloadSource;
                            Intrinsics.checkNotNull(retryingDownloadTask);
                            documentData.markFailed(DownloadTask.toDownload(retryingDownloadTask).id);
                            ProgressListener progressListener = this.callback;
                            Intrinsics.checkNotNull(progressListener);
                            retryingDownloadTask = this.downloadSource;
                            Intrinsics.checkNotNull(retryingDownloadTask);
                            long max = DownloadTask.toDownload(retryingDownloadTask).size;
                            progressListener.onProgress(max);
                            // Same as the case above, and the item's id also goes into the shared
                            // skipped set.
                            Set downloadQueue = DownloadTask.skippedIds();
                            DownloadTask downloadTask = this.downloadSource;
                            Intrinsics.checkNotNull(downloadTask);
                            downloadQueue.add(DownloadTask.toDownload(downloadTask).id);
                            carryOn = false;
                            continue;
                        }
                        case ERROR:
                        case SILENCE:
                            // wrapOrThrow rethrows an Error as it is, returns a RuntimeException
                            // unchanged and wraps a checked exception in a RuntimeException, so
                            // what is thrown here is always unchecked.
                            throw ExceptionHelper.wrapOrThrow((Throwable)errorNotificationPair.second);
                        // RETRY, a null policy and any other policy fall through to the retry
                        // limit below.
                        default:
                            break;
                    }

                    // Failures seen at retryCount 0, 1 and 2 each sleep 10 seconds and try again,
                    // and the failure seen at 3 is rethrown, so there are at most four attempts.
                    if (this.retryCount >= 3) {
                        throw ExceptionHelper.wrapOrThrow((Throwable)errorNotificationPair.second);
                    } else {
                        this.retryCount = this.retryCount + 1;
                        try {
                            Thread.sleep(10000L);
                        } catch (InterruptedException e) {
                            // an interrupted wait ends the task without another attempt
                            break;
                        }
                    }
                }
            }
        } finally {
            // Clears the references whether run ended by success, skip, interrupt or exception.
            this.downloadSource = null;
            this.callback = null;
        }
    }
}
