/*
 * Predicate true when the accessory's id is in the given set, a null accessory checking null.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.server.Accessory

internal class AccessoryIdPredicate(
    private val ids: Set<Long>,
) : (Accessory?) -> Boolean {
    override fun invoke(part: Accessory?): Boolean {
        return ids.contains(part?.id())
    }
}
