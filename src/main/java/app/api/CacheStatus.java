/*
 * Cache states, each flagged with whether the cached data can be used as it stands; only OK and
 * REFRESH_RECOMMANDED are usable.
 */
package app.api;

public enum CacheStatus {
    EMPTY(false),

    FILES_TO_DOWNLOAD(false),

    NEEDS_POST_PROCESS(false),

    OK(true),

    OUTDATED(false),

    REFRESH_RECOMMANDED(true);

    private final boolean isUsable;

    CacheStatus(final boolean isUsable) {
        this.isUsable = isUsable;
    }

    public final boolean isUsable() {
        return this.isUsable;
    }
}
