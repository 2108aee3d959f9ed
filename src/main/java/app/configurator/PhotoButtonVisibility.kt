/*
 * Shows the plain photo button only when the photo button resource is on and photo is not set up
 * to act as share.
 */
package app.configurator

import android.content.res.Resources
import com.talrerel.osmose.android.seguin.R

class PhotoButtonVisibility : ((Resources) -> Boolean) {
    override fun invoke(resources: Resources): Boolean {
        val enabled: Boolean = ConfiguratorMenu.booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_button_photo)
        if (enabled) {
            // Photo-as-share is the same flag PhotoShareVisibility requires, so here the plain
            // button hides.
            if (ConfiguratorMenu.booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_button_photo_is_share)) {
                return false
            }
            return true
        }
        // This is reached only when enabled is false.
        return enabled
    }
}
