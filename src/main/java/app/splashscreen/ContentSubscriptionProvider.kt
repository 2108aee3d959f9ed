package app.splashscreen

import java.util.Objects

class ContentSubscriptionProvider(private val apiContent: ue.f_2, private val holder: SplashScreenPresenter) : () -> cf.i_2 {
    override operator fun invoke(): cf.i_2 {
        val source: ue.a0_2 = ef.s1_2(this.apiContent)
        // Observer delivering the catalog accesses or the error to the presenter.
        val observer = cf.i_2(0, CatalogAccessesConsumer(this.holder), ErrorConsumer(this.holder))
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
