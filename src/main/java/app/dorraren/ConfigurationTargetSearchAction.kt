/*
 * Starts a dressing theme search over the shade search results for the request's options, using
 * only the first current root configuration. It returns null when there is none. Otherwise
 * shadeSearch and getDressingThemeData run on the calling thread, and the returned Single runs
 * DressingThemeSearch on the computation scheduler once subscribed.
 */
package app.dorraren

import app.configuration.selection.ConfigurationSelection
import app.catalog2.DressingThemeSearch
import app.data.getDressingThemeData

class ConfigurationTargetSearchAction(
    private val request: ShadeSelection,
) : (ControllerOperation) -> Any? {
    override fun invoke(controller: ControllerOperation): Any? {
        val store = controller.configurationStore
        val currentRootConfigurations = ConfigurationSelection.currentRootConfigurations()
        return if (currentRootConfigurations.isEmpty()) {
            null
        } else {
            val partInstances =
                store
                    .shadeSearch(request.options)
                    .simplifiedOutput()
            val dressingThemeData = getDressingThemeData()
            val configuration = currentRootConfigurations[0]
            io.reactivex.rxjava3.core.Single.create<Any>(DressingThemeSearch(configuration, dressingThemeData, partInstances))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
        }
    }
}
