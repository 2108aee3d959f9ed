package app.configurator.actions

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * Subscriber of a download: each result goes to [consumer], a failure to [error]. Kept by its
 * caller, it cancels the download when disposed. [kind] tells which download it follows.
 */
internal class ResultSubscriber(
    val kind: Int,
    private val consumer: Consumer<Any>,
    private val error: Consumer<in Throwable>
) : AtomicReference<Disposable>(), Observer<Any>, SingleObserver<Any>, Disposable {

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onNext(t: Any) {
        if (!isDisposed) {
            consumer.accept(t)
        }
    }

    override fun onSuccess(t: Any) {
        onNext(t)
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun onError(e: Throwable) {
        if (!isDisposed) {
            lazySet(DisposableHelper.DISPOSED)
            error.accept(e)
        }
    }

    override fun onComplete() {
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED
}
