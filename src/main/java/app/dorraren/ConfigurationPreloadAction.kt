package app.dorraren

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads the accessories chooser of [selection]: for each of its groups, the accessories that fit
 * the group's places on the configuration, as one section each. The search items are the
 * accessories on those places now. Returns null when the configuration isn't loaded.
 */
internal class ConfigurationPreloadAction(
    private val selection: ChooserConfiguration,
    private val manager: ConfigurationManager,
) : (ControllerOperation) -> Single<*>? {
    override fun invoke(controller: ControllerOperation): Single<*>? {
        val configuration = controller.configurationStore.selection.find(selection.info.configurationId) ?: return null
        val sections =
            Flowable.fromIterable(selection.groups)
                .map(SectionAccessoriesMapper(configuration))
                .toList()
                .toFlowable()
                .concatMap(ChooserSectionsBuilder(configuration, manager))
                .subscribeOn(Schedulers.computation())
        return manager.loadItems(selection, sections) { instances ->
            instances.mapNotNull { configuration.accessories()[it] }
        }
    }
}
