/*
 * Shows a direct-send entry only when this instance is not excluded, direct send without recap is
 * enabled in the configuration, and a direct-send button can be found.
 */
package app.configurator

import android.content.res.Resources
import app.ui.DirectSendButtons
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

class DirectSendVisibility(excluded: Boolean) : ((Resources) -> Boolean) {
    private val excluded: Boolean
    override fun invoke(resources: Resources): Boolean {
        // An excluded instance returns false without checking the configuration or looking for a
        // button.
        if (!excluded && ModelConfiguration.isDirectSendWithoutRecapEnabled) {
            return DirectSendButtons.findDirectSendButton(true) != null
        }
        return false
    }

    init {
        this.excluded = excluded
    }
}
