package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

/**
 * The recap must not be shown if saving is automatic.
 *
 * @param expectedInMore true if the recap must be in the more, false if in toolbar.
 * @return enabled if the recap must be visible and in the expected place.
 */
class RecapInMoreVisibility(expectedInMore: Boolean) : ((Resources) -> Boolean) {
    private val expectedInMore: Boolean
    override fun invoke(resources: Resources): Boolean {
        val booleanCache: BooleanCache = ConfiguratorMenu.booleanCache
        DataLayer.Companion.getVersionData()
        // Automatic saving hides the recap whatever the resources say; otherwise the recap flag
        // must be on and the in-more flag must equal expectedInMore, so one of a true/false pair
        // shows.
        return !ModelConfiguration.isProjectSavingAutomaticEnabled && booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_button_recap) && booleanCache.getCachedBooleanFromResources(resources, R.bool.configurator_menu_recap_in_more) == expectedInMore
    }

    init {
        this.expectedInMore = expectedInMore
    }
}
