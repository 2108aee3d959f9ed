/*
 * Keeps only accessories whose isModular flag is true.
 */
package app.configuration.flow

import com.talrerel.osmose.core.model.objects.server.Accessory

internal object ModularAccessoryFilter : (Accessory) -> Boolean {
    override fun invoke(accessory: Accessory): Boolean {
        return accessory.isModular
    }
}
