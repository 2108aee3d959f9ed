package app.configsync

import app.bootstrap.AppController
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
     * Emits the configuration already held, once. The value reaches sourceFlow and any error
     * reaches fallbackFlow, both on the main thread. Disposing stops delivery.
     */
    override fun invoke(): Disposable {
        return Single.fromCallable { configuration }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AppController.schedulers.mainThread())
            .subscribe({ sourceFlow.accept(it) }, { fallbackFlow.accept(it) })
    }
}
