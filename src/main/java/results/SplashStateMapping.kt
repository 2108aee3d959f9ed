package results

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/** The result of a step of the app's opening (the furniture a link names, ...), as one item. */
class SplashStateMapping(private val source: Single<out Any>) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        source.subscribe(observer)
    }
}
