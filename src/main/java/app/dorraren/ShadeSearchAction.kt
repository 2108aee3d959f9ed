/*
 * Runs the configuration store's shade search for the selection's options. It then streams
 * matching dressing themes on the computation scheduler, maps them to chooser items, and groups
 * them with ThemeCategoryMapper. The grouped items are loaded through the part manager with a
 * ThemeLinkQuery, and ShadeCategoryLoader maps the result using the search output.
 */
package app.dorraren

import app.configuration.selection.ConfigurationSelection
import app.catalog2.DressingThemeSearch
import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch

/**
 * Searches the shades of the first root configuration and loads them as chooser items.
 */
internal class ShadeSearchAction(
    private val state: ShadeSelection,
    private val partManager: ConfigurationManager,
) : (ControllerOperation) -> io.reactivex.rxjava3.core.Single<*> {

    override fun invoke(controllerOp: ControllerOperation): io.reactivex.rxjava3.core.Single<*> {
        val configurator = controllerOp.configurationStore
        val activeConfigs = ConfigurationSelection.currentRootConfigurations()

        // With no root configuration, an empty result is returned and no search runs.
        if (activeConfigs.isEmpty()) return io.reactivex.rxjava3.core.Single.just(
                ChooserResult(mutableListOf(), mutableListOf()),
            )

        // Only the first root configuration is searched; any others are ignored.
        val config = activeConfigs[0]
        // The search itself runs immediately during invoke, not when the returned Single is
        // subscribed.
        val output: ShadeSearch.ShadeSearchOutput = configurator.shadeSearch(state.options).simplifiedOutput()
        val flow =
            io.reactivex.rxjava3.core.Flowable.create<com.talrerel.osmose.core.model.objects.server.Theme>(
                DressingThemeSearch(DataLayer.getDressingThemeData(), config, output),
                io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER,
            )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
        // toList waits for every theme before the category mapper runs once; toFlowable turns the
        // result back into a stream for loadItems.
        val items = flow.map(DorraRenItemMapper.INSTANCE).toList().toFlowable().map(ThemeCategoryMapper.INSTANCE)

        val loaded =
            partManager
                .loadItems(
                    state,
                    items,
                    ThemeLinkQuery(config, partManager, state),
                )
        return loaded.map(ShadeCategoryLoader(output))
    }
}
