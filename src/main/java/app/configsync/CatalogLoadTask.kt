package app.configsync

import app.bootstrap.AppController
import app.core.CoreUtils
import app.download.SymbolsFontCache
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class CatalogLoadTask(
    private val configuration: Configuration,
    private val sourceFlow: Consumer<in Configuration>,
    private val fallbackFlow: Consumer<in Throwable>,
) : () -> Disposable {
    /**
     * Downloads the project file of the configuration's predefined project when it is not on the
     * device yet, loads it (CoreUtils.loadProjectFromFile) and emits the configuration, once. The
     * value reaches sourceFlow and any error reaches fallbackFlow, both on the main thread.
     * Disposing stops delivery.
     */
    override fun invoke(): Disposable {
        return Single.fromCallable {
            configuration.predefinedProject()?.projectFile()?.let { SymbolsFontCache.getFontFile(it, null, true, false) }
            CoreUtils.loadProjectFromFile(configuration)
            configuration
        }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AppController.schedulers.mainThread())
            .subscribe({ sourceFlow.accept(it) }, { fallbackFlow.accept(it) })
    }
}
