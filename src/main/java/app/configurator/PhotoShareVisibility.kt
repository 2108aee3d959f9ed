/*
 * Decides whether the photo-as-share button appears in the slot chosen by replacesShare, and only
 * when the photo-is-share resource is set. Otherwise the slot follows either the existence of a
 * direct-send button or the photo-as-share-in-more resource.
 */
package app.configurator

import android.content.Context
import android.content.res.Resources
import app.ui.DirectSendButtons
import com.talrerel.osmose.android.seguin.R

class PhotoShareVisibility(context: Context, replacesShare: Boolean) : ((Resources) -> Boolean) {
    private val context: Context
    private val replacesShare: Boolean
    override fun invoke(resources: Resources): Boolean {
        var enabled = false
        if (ConfiguratorMenu.booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_button_photo_is_share)) {
            // Unlike the other flags here, this one is read through the stored context rather than
            // the resources argument.
            if (ConfiguratorMenu.booleanCache.getBooleanFromContext(context, R.bool.configurator_button_photo_as_share_replaces_direct_send)) {
                val choice: Boolean
                // With a direct-send button present only the replacesShare instance shows; without
                // one only the other does, so a true and a false instance never both show.
                if (DirectSendButtons.findDirectSendButton(true) !== null) {
                    choice = replacesShare
                } else if (replacesShare) {
                    choice = false
                } else {
                    choice = true
                }
                enabled = choice
            } else {
                enabled = ConfiguratorMenu.booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_menu_photo_as_share_in_more) == replacesShare
            }
        }
        return enabled
    }

    init {
        this.context = context
        this.replacesShare = replacesShare
    }
}
