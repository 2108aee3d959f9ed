/*
 * Accepts an accessory whose id is in the set; a null accessory looks up a null id.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.server.Accessory

internal class AccessoryIdFilter(
    private val ids: Set<Long>,
) : (Accessory?) -> Boolean {
    override fun invoke(part: Accessory?): Boolean {
        return ids.contains(part?.id())
    }
}
