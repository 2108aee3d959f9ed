/*
 * Function object that returns an accessory's internal reference, which may be null.
 */
package app.configsync

import com.talrerel.osmose.core.model.objects.server.Accessory

internal object InternalReferenceGetter : (Accessory) -> String? {
    override fun invoke(accessory: Accessory): String? {
        return accessory.internalReference()
    }
}
