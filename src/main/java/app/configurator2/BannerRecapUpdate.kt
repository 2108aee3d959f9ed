/*
 * Sets the banner display mode, then, when that mode is enabled and the banner is not hidden,
 * builds a TopBannerRecap from the current selection, shade categories and option data, and queues
 * an UpdateBannerAction with it. The mode is written before it is read back, so the recap step
 * sees the value just set.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import app.dorraren.ControllerOpSequence
import app.partcategory.ShadeCategoryCache
import app.data.DataLayer
import app.data.TableType
import app.bootstrap.AppController
import app.events2.ButtonState
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.objects.runtime.views.TopBannerRecap
import com.talrerel.osmose.core.model.objects.server.Accessory

internal class BannerRecapUpdate(private val controller: ToolboxPresenter, private val hidden: Boolean) : Function1<ControllerOperation, Unit> {
    override fun invoke(op: ControllerOperation) {
        val store = op.configurationStore
        val selection = store.selection
        val isConfiguratorBannerRecapEnabled = ModelConfiguration.isConfiguratorBannerRecapEnabled
        val presenter = controller
        // With the flag off the mode is DISABLED. Otherwise the configuration's banner mode picks
        // enabled or disabled, each in its collapsed form while the presenter is busy. For
        // example, flag on, banner enabled and busy gives ENABLED_COLLAPSED.
        ToolboxPresenter.setDisplayMode(presenter, if (!isConfiguratorBannerRecapEnabled) ButtonState.DISABLED else if (TopBannerRecap.bannerMode(selection.currentConfiguration()).isBannerEnabled) if(ToolboxPresenter.isBusy(presenter)) ButtonState.ENABLED_COLLAPSED else ButtonState.ENABLED else if(ToolboxPresenter.isBusy(presenter)) ButtonState.DISABLED_COLLAPSED else ButtonState.DISABLED)
        var recap: TopBannerRecap? = null
        if (ToolboxPresenter.getDisplayMode(presenter).isEnabled && !hidden) {
            val config = selection.currentConfiguration()
            if (config != null) {
                val project = selection.project
                val context = selection.context
                var accessory: Accessory? = null
                // The accessory stays null unless the context names a configuration that is found
                // in the selection.
                if (context != null) {
                    val configuration = selection.findConfiguration(context.configurationInstanceId)
                    if (configuration != null) {
                        accessory = configuration.accessoryForInstanceId(context.accessoryInstanceId)
                    }
                }
                // The cached table is cast to ShadeCategoryCache, so any other type stored there
                // throws ClassCastException.
                val shadeCategories =
                    (DataLayer.instance!!.getOrCreateData(TableType.SHADE_CATEGORIES) as ShadeCategoryCache)
                        .loadShadeCategories()
                // The shade category comes from the app-wide controller's store, not from
                // op.configurationStore.
                val shadeCategory = (AppController.controller() as ControllerOperation).configurationStore.shadeCategory
                recap = TopBannerRecap(
                    config,
                    project,
                    accessory,
                    shadeCategories,
                    shadeCategory,
                    DataLayer.instance!!.getOptionData()
                )
            }
        }

        // This runs even when recap is null, so the banner update action is queued in every case.
        presenter.perform(ControllerOpSequence(
            presenter, UpdateBannerAction(presenter, hidden, recap)))
    }
}
