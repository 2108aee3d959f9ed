package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

/**
 * Determine if the recap button should be in the menu, or the more overflow, depending on its availability.
 *
 * @param expectedRecapInMore true if the recap button should be in the "more" overflow.
 * @return enabled if the recap button can be visible and in the expected place.
 */
class RecapButtonVisibility(expectedRecapInMore: Boolean) : ((Resources) -> Boolean) {
    private val expectedRecapInMore: Boolean
    override fun invoke(resources: Resources): Boolean {
        val booleanCache: BooleanCache = ConfiguratorMenu.booleanCache
        // With the recap flag off it is hidden in both places, before any version data is read.
        if (!booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_button_recap)) {
            return false
        }
        // Recap availability, direct send or a non-public app each allow it; then the in-more flag
        // must equal expectedRecapInMore to pick toolbar or overflow.
        return if (DataLayer.Companion.getVersionData().isRecapAvailable() || ModelConfiguration.isDirectSendEnabled || !ModelConfiguration.isPublicApp) booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_menu_recap_in_more) == expectedRecapInMore else false
    }

    init {
        this.expectedRecapInMore = expectedRecapInMore
    }
}
