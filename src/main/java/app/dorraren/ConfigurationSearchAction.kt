/*
 * Counts shade results for the request's items within the configuration given by the request's
 * instance id. The shade search runs at once. The returned Single does its own work only when
 * subscribed: it filters items with ShadeSectionFilter, runs ShadeSearchFunction on each and sums
 * from 0 with ShadeCountReducer. Empty items or no matching configuration give null.
 */
package app.dorraren

import io.reactivex.rxjava3.core.Flowable

class ConfigurationSearchAction(
    private val request: ShadeSelection,
) : (ControllerOperation) -> Any? {
    override fun invoke(controller: ControllerOperation): Any? {
        if (request.items.isNotEmpty()) {
            val store = controller.configurationStore
            store.selection
                .findConfiguration(request.options.instanceId)
                ?.let {
                    val minimalParts =
                        controller
                            .configurationStore
                            .shadeSearch(
                                request.options,
                            ).simplifiedOutput()
                    Flowable
                        .fromIterable(request.items)
                        .filter(
                            ShadeSectionFilter(minimalParts),
                        ).flatMapSingle(
                            ShadeSearchFunction(it, minimalParts),
                        ).reduce(
                            0L,
                            ShadeCountReducer,
                        )
                }?.let {
                    return@invoke it
                }
        }
        return null
    }
}
