/*
 * Wraps one DownloadRequest and holds process-wide download state in static fields: a thread
 * count, a fixed thread pool and a concurrent set. The static accessors read and replace those
 * fields; instances carry only their request.
 */
package app.configsync;

import app.download.DownloadRequest;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTask {
    
    public static final DownloadScheduler Companion = DownloadScheduler.INSTANCE;
    
    /**
     * Separate from executor: changing this count through its setter does not resize the pool,
     * which keeps its six threads until executor itself is replaced.
     */
    public static int downloaderThreadCount = 6;
    
    public static ExecutorService executor = Executors.newFixedThreadPool(6);
    
    public static final Set downloading;
    
    public final DownloadRequest toDownload;
    
    static {
        // Guava's concurrent hash set lets entries be added and removed from several threads
        // without outside locking.
        Set newConcurrentHashSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(newConcurrentHashSet, "newConcurrentHashSet()");
        downloading = newConcurrentHashSet;
    }

    
    public DownloadTask(DownloadRequest toDownload) {
        Intrinsics.checkNotNullParameter(toDownload, "toDownload");
        this.toDownload = toDownload;
    }

    public static final int access$getDownloaderThreadCount$cp() {
        return downloaderThreadCount;
    }

    public static final ExecutorService access$getExecutor$cp() {
        return executor;
    }

    public static final Set access$getDownloading$cp() {
        return downloading;
    }

    /** The ids of the files skipped after failing, while debug downloads go on without them. */
    public static Set skippedIds() {
        // Returns the very same set object as downloading, not a copy.
        return downloading;
    }

    /** The request that the task downloads. */
    public static DownloadRequest toDownload(DownloadTask downloadTask) {
        return downloadTask.toDownload;
    }

    public static final DownloadRequest access$getToDownload$p(DownloadTask downloadTask) {
        return downloadTask.toDownload;
    }

    public static final void access$setDownloaderThreadCount$cp(int count) {
        downloaderThreadCount = count;
    }

    public static final void access$setExecutor$cp(ExecutorService executorService) {
        executor = executorService;
    }
}
