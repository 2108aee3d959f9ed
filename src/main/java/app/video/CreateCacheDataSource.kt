/*
 * Builds a cache-backed data source for video. Network reads use an HTTP factory that sends the
 * app-name user agent and reports to the host's transfer listener. That factory is wrapped in a
 * default factory, which also handles non-HTTP URIs.
 */
package app.video

import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.talrerel.osmose.android.seguin.R

class CreateCacheDataSource(
    private val host: VideoCacheFactory,
) : () -> CacheDataSource {

    override fun invoke(): CacheDataSource {
        val userAgent = Util.getUserAgent(
            host.context,
            host.context.getString(R.string.app_name)
        )
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
            .setTransferListener(host.transferListener)

        val dataSourceFactory =
            DefaultDataSource.Factory(host.context, httpDataSourceFactory).apply {
                setTransferListener(host.transferListener)
            }

        // Reads are served from the host's SimpleCache through FileDataSource, and misses are
        // written back in files of at most cacheSize. FLAG_BLOCK_ON_CACHE makes a read wait while
        // another reader holds the same cached span; FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache
        // after a cache error.
        return CacheDataSource(
            VideoCacheFactory.getSimpleCache(host),
            dataSourceFactory.createDataSource(),
            FileDataSource(),
            CacheDataSink(VideoCacheFactory.getSimpleCache(host), host.cacheSize),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }
}
