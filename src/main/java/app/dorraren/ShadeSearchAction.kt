package app.dorraren

import app.catalog2.DressingThemeSearch
import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch

/**
 * Searches the shades of the first root configuration and loads them as chooser items.
 */
internal class ShadeSearchAction(
    private val state: ShadeSelection,
    private val partManager: ConfigurationManager,
) : (ControllerOperation) -> ue.a0_2<*> {

    override fun invoke(controllerOp: ControllerOperation): ue.a0_2<*> {
        val configurator = controllerOp.configurator
        val activeConfigs = configurator.selection.currentRootConfigurations()

        // With no root configuration there is nothing to search, so an empty chooser result is
        // returned before any shade search runs.
        if (activeConfigs.isEmpty()) return ue.a0_2.d(
                ChooserResult(mutableListOf(), mutableListOf()),
            )

        // Only the first root configuration is searched; any further root configurations are
        // ignored.
        val config = activeConfigs[0]
        val output: ShadeSearch.ShadeSearchOutput = configurator.shadeSearch(state.options).simplifiedOutput()
        val flow =
            ue.f_2.f(
                DressingThemeSearch(DataLayer.getDressingThemeData(), config, output),
                ue.a_2.BUFFER,
            )
                .s(sf.i_2.a)
        val items = ef.b1_2(ef.s1_2(ef.b1_2(flow, DorraRenItemMapper, 0)).j(), ThemeCategoryMapper, 0)

        val loaded =
            partManager
                .loadItems(
                    state,
                    items,
                    ThemeLinkQuery(config, partManager, state),
                )
        return if_.e(loaded, ShadeCategoryLoader(output), 1)
    }
}
