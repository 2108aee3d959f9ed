package configsync

import app.bootstrap.AppController
import app.core.CoreUtils
import app.data.DataLayer
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Reads the configuration of the furniture [furnitureId] off the main thread: its default parts,
 * the given dimensions ([information], when not null) and the project of its predefined project
 * file. The configuration reaches [readCallback] (when given) and any error [onError], both on the
 * main thread. Disposing stops delivery.
 */
@Suppress("UNCHECKED_CAST")
class ConfigurationReadTask(
    private val furnitureId: Long,
    private val information: ParametricInformation?,
    private val readCallback: Consumer<*>?,
    private val onError: Consumer<*>,
) : () -> Disposable {
    override fun invoke(): Disposable {
        return Single.fromCallable {
            val configuration = DataLayer.configurationsData.findConfiguration(furnitureId, null)
            if (information != null) {
                configuration.setParametricInformation(information)
            }
            CoreUtils.loadProjectFromFile(configuration)
            configuration
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AppController.schedulers.mainThread())
            .subscribe(
                { (readCallback as Consumer<Configuration>?)?.accept(it) },
                { (onError as Consumer<Throwable>).accept(it) },
            )
    }
}
