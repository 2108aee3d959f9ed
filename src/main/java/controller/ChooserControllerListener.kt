package controller

import com.talrerel.osmose.core.model.objects.server.Accessory
import controllers.ChooserContainerHost

/**
 * The chooser container, as a listener of the chooser controllers: told of the accessories added
 * to or removed from the configuration.
 */
interface ChooserControllerListener : ChooserContainerHost {
    fun updateAccessoryCount(count: Long, accessory: Accessory)

    fun onAccessoryAdded(accessory: Accessory)

    fun onAccessoryRemoved(accessory: Accessory)

    /** Every accessory was removed. */
    fun onClearAll()
}
