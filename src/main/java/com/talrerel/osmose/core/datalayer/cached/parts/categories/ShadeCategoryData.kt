package com.talrerel.osmose.core.datalayer.cached.parts.categories

import app.cache.LruCache
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory

/**
 * The shade categories of the data layer, with the number of shades counted for each category.
 */
interface ShadeCategoryData {
    /** Shade counts by (relationship of the shade, category). */
    val categoryCache2: LruCache<Pair<Any?, ShadeCategory>, Int>
}
