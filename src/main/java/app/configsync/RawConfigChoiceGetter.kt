/*
 * Function object that returns an accessory's raw configuration choice, which may be null.
 */
package app.configsync

import com.talrerel.osmose.core.model.objects.server.Accessory

internal object RawConfigChoiceGetter : (Accessory) -> String? {
    override fun invoke(accessory: Accessory): String? {
        return accessory.rawConfigChoice
    }
}
