/*
 * Adds theme items only when all current root configurations share one theme; with no
 * configurations or differing themes nothing is added. The item list keyed 0 decides the form:
 * without it, one plain theme item is added; with it, that list's items for the theme's id are
 * added.
 */
package app.dorraren

import app.configuration.selection.ConfigurationSelection
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.Theme

class ThemeItemsCollector(
    private val presenter: ItemChooser,
    private val instances: List<ChooserItemList>,
    private val items: MutableList<DorraRenItem>,
) : (ChooserPresenter) -> Unit {
    override operator fun invoke(controller: ChooserPresenter) {
        val configs = ConfigurationSelection.currentRootConfigurations()
        val instancesById = presenter.mapByPriority(instances)
        // The theme shared by all root configurations, or null if they differ
        fun singleTheme(configs: List<Configuration>): Theme? {
            if (configs.isEmpty()) return null
            var theme: Theme? = null
            // Example: themes A, A, B; index 0 takes A, index 1 matches A, and index 2 differs, so
            // null is returned.
            for (i in configs.indices) {
                val configuration = configs[i]
                if (i == 0) {
                    theme = configuration.themeInstance().theme()
                } else if (theme != configuration.themeInstance().theme()) {
                    return null
                }
            }
            return theme
        }
        // Items are appended to the list passed in, so the caller reads them from that list after
        // invoke.
        singleTheme(configs)?.also { theme ->
            instancesById[0L].let { instances ->
                when (instances) {
                    null -> items += DorraRenItem(theme)
                    else -> items += presenter.collectPartItems(instances, theme.id())
                }
            }
        }
    }
}
