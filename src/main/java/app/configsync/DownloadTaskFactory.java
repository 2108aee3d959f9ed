/*
 * Stateless mapper that wraps each DownloadRequest in a new DownloadTask, so the shared INSTANCE
 * can be reused; a null request is rejected first.
 */
package app.configsync;

import app.download.DownloadRequest;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTaskFactory implements io.reactivex.rxjava3.functions.Function {
    
    public static final DownloadTaskFactory INSTANCE = new DownloadTaskFactory();

    @Override 
    public Object apply(Object obj) {
        DownloadRequest it = (DownloadRequest) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return new DownloadTask(it);
    }
}
