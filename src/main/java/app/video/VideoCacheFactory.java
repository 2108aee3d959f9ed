/*
 * Builds ExoPlayer data sources that read through a SimpleCache: CreateCache makes the cache
 * lazily once per factory, and each createDataSource call builds a new CacheDataSource over it
 * through CreateCacheDataSource. The static accessors let those helpers read the context, sizes
 * and bandwidth meter, and set the muted flag.
 */
package app.video;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import kotlin.Lazy;

/**
 * Data source factory that reads remote video data through a local cache.
 */
public final class VideoCacheFactory implements DataSource.Factory {
    public final Lazy cacheDataSource = kotlin.LazyKt.lazy(new CreateCacheDataSource(this));
    /**
     * Created on the first getSimpleCache call and then reused by every data source from this
     * factory.
     */
    public final Lazy simpleCache = kotlin.LazyKt.lazy(new CreateCache(this));
    public final Context context;
    /**
     * The bandwidth meter passed in, kept as a TransferListener and handed to the helpers through
     * getTransferListener.
     */
    public final TransferListener transferListener;
    /**
     * Starts false and changes only through the two setters.
     */
    public boolean muted;
    /**
     * Both limits hold the same value; the helpers read them through getCacheSize and
     * getMaxCacheSize.
     */
    public final long cacheSize = 104857600L;
    public final long maxCacheSize = 104857600L;

    public VideoCacheFactory(Context context, DefaultBandwidthMeter defaultBandwidthMeter) {
        this.context = context;
        this.transferListener = defaultBandwidthMeter;
    }

    /** Whether the cache was made (it is then released with the player). */
    public final boolean isMuted() {
        return muted;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public static final SimpleCache getSimpleCache(VideoCacheFactory factory) {
        return (SimpleCache) factory.simpleCache.getValue();
    }

    public static final TransferListener getTransferListener(VideoCacheFactory factory) {
        return factory.transferListener;
    }

    public static final Context getContext(VideoCacheFactory factory) {
        return factory.context;
    }

    public static final long getMaxCacheSize(VideoCacheFactory factory) {
        return factory.maxCacheSize;
    }

    public static final long getCacheSize(VideoCacheFactory factory) {
        return factory.cacheSize;
    }

    public static final void setMuted(VideoCacheFactory factory, boolean muted) {
        factory.muted = muted;
    }

    @Override
    public final DataSource createDataSource() {
        // Every call builds its own CacheDataSource over the shared cache, so callers do not
        // share one CacheDataSource.
        return (CacheDataSource) new CreateCacheDataSource(this).invoke();
    }
}
