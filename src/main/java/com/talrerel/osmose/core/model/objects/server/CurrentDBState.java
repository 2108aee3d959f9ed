/*
 * Mutable holder for the cache state row: whether the API download and the post-processing have
 * finished, plus the last JSON size and the last estimated document size. The empty constructor
 * leaves the flags false and the sizes zero.
 */
package com.talrerel.osmose.core.model.objects.server;

/**
 * In-memory copy of the single cache_state row.
 */
public class CurrentDBState {
    public boolean isApiDownloadFinished;
    public boolean isPostProcessFinished;
    public long lastJsonSize;
    public long lastEstimatedDocumentSize;

    public CurrentDBState() {
    }

    public CurrentDBState(boolean isApiDownloadFinished, boolean isPostProcessFinished, long lastJsonSize,
                          long lastEstimatedDocumentSize) {
        this.isApiDownloadFinished = isApiDownloadFinished;
        this.isPostProcessFinished = isPostProcessFinished;
        this.lastJsonSize = lastJsonSize;
        this.lastEstimatedDocumentSize = lastEstimatedDocumentSize;
    }
}
