/*
 * Creates a SimpleCache in a "media" folder under the app's cache directory. Least recently used
 * data is evicted once the cache passes maxCacheSize, and the cache index is kept in a standalone
 * database.
 */
package app.video

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

class CreateCache(
    private val host: VideoCacheFactory,
) : () -> SimpleCache {

    override fun invoke(): SimpleCache {
        val evictor = LeastRecentlyUsedCacheEvictor(host.maxCacheSize)
        host.muted = true
        // ExoPlayer allows only one SimpleCache per folder at a time, so this constructor fails if
        // another instance already holds "media".
        return SimpleCache(
            File(host.context.cacheDir, "media"),
            evictor,
            StandaloneDatabaseProvider(host.context)
        )
    }
}
