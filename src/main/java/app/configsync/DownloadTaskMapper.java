/*
 * Maps each DownloadRequest to a fresh DownloadTask; it holds no state, so its single INSTANCE is
 * shared, and null input throws before construction.
 */
package app.configsync;

import app.download.DownloadRequest;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTaskMapper implements io.reactivex.rxjava3.functions.Function {
    
    public static final DownloadTaskMapper INSTANCE = new DownloadTaskMapper();

    @Override 
    public Object apply(Object obj) {
        DownloadRequest it = (DownloadRequest) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return new DownloadTask(it);
    }
}
