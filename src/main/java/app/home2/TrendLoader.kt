/*
 * Loads one Trend from the trend cache, using the id stored under TREND_ID_KEY in the fragment's
 * arguments. Only the cursor's first row is read.
 */
package app.home2

import app.api.ApiEndpointType
import app.cache.tables.TrendCache
import com.talrerel.osmose.android.activities.fragments.home.SlideTrendFragment
import com.talrerel.osmose.core.model.objects.server.Trend
import storage.StorageHolder

class TrendLoader(private val fragment: SlideTrendFragment) : () -> Trend {
    override fun invoke(): Trend {
        val storage = StorageHolder.instance!!
        val trendTable = storage.database.getCache(ApiEndpointType.TRENDS)
        val trends = (trendTable as TrendCache)
                .selectTrends(fragment.requireArguments().getLong("TREND_ID_KEY"))

        // use closes the cursor in every case. With no matching row, the block yields null and the
        // trailing `!!` throws NullPointerException.
        return trends.use { cursor ->
            if (cursor.moveToNext()) {
                TrendCache.loadTrend(cursor)
            } else {
                null
            }
        }!!
    }
}
