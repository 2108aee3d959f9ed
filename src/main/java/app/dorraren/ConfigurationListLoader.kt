package app.dorraren

import app.configuration.selection.ConfigurationSelection
import app.configurator2.TargetSelection
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList

/**
 * The configurable targets of the current root configurations, of the kind [target] names,
 * computed when subscribed to.
 */
class ConfigurationListLoader(private val target: TargetSelection) : (ControllerOperation) -> Single<*> {
    override fun invoke(controller: ControllerOperation): Single<*> {
        val configurations = ArrayList(ConfigurationSelection.currentRootConfigurations())
        // Computed where the caller subscribes; the chooser gets the targets on the main thread.
        return Single.fromCallable(TargetsCallable(configurations, controller, target))
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }
}
