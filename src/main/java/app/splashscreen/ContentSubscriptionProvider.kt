package app.splashscreen

import java.util.Objects

class ContentSubscriptionProvider(private val apiContent: io.reactivex.rxjava3.core.Flowable<*>, private val holder: SplashScreenPresenter) : () -> io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
    override operator fun invoke(): io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*> {
        val source: io.reactivex.rxjava3.core.Single<*> = this.apiContent.toList()
        // Observer delivering the catalog accesses or the error to the presenter.
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(CatalogAccessesConsumer(this.holder), ErrorConsumer(this.holder))
        Objects.requireNonNull(observer, "observer is null")
        try {
            source.g(ff.g(4, observer, k3.f_2.a))
            return observer
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            wi.n0.S(e)
            val wrapped = NullPointerException("subscribeActual failed")
            wrapped.initCause(e)
            throw wrapped
        }
    }
}
