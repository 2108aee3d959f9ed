/*
 * Memoizes bool resources in ConfiguratorMenu.cache, keyed by resource id alone. Both public entry
 * points reach getCachedBoolean, which reads Resources on the first request for an id and
 * afterwards returns the stored value, even when a different Resources is passed.
 */
package app.configurator

import android.content.Context
import android.content.res.Resources
import androidx.annotation.BoolRes

internal object ResourceBooleanCache {

    fun getBooleanFromContext(context: Context, @BoolRes id: Int) =
        getCachedBooleanFromResources(context.resources, id)

    fun getCachedBooleanFromResources(resources: Resources, @BoolRes id: Int) =
        getCachedBoolean(id, resources)

    private fun getCachedBoolean(@BoolRes id: Int, resources: Resources): Boolean {
        val cache = ConfiguratorMenu.cache
        var `val` = cache[id]
        if (null == `val`) {
            `val` = resources.getBoolean(id)
            cache[id] = `val`
        }
        return `val`
    }
}
