/*
 * Turns the catalog stream into a list of CatalogAccess objects. It hands that list, or any error,
 * to the presenter on the Android main thread. Each call makes a new subscription and returns its
 * observer, which is a Disposable the caller can keep.
 */
package app.splashscreen

import java.util.Objects

class ContentSubscriptionProvider(private val apiContent: io.reactivex.rxjava3.core.Flowable<*>, private val holder: SplashScreenPresenter) : () -> io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
    override operator fun invoke(): io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
        // Each element is cast to ValueMap, and any other type fails the stream with
        // ClassCastException, which reaches ErrorConsumer. toList emits only when the Flowable
        // completes.
        val source: io.reactivex.rxjava3.core.Single<*> = this.apiContent.map { l3.CatalogAccess(it as app.sqlquery.ValueMap) }.toList()
        // Observer delivering the catalog accesses or the error to the presenter.
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(CatalogAccessesConsumer(this.holder), ErrorConsumer(this.holder))
        Objects.requireNonNull(observer, "observer is null")
        // NullPointerExceptions are rethrown unchanged and fatal errors are rethrown by
        // throwIfFatal. Any other throwable is wrapped in a NullPointerException whose cause is
        // the original.
        try {
            source.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer)
            return observer
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
            val wrapped = NullPointerException("subscribeActual failed")
            wrapped.initCause(e)
            throw wrapped
        }
    }
}
