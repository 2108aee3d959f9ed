package flowops

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import org.reactivestreams.Publisher
import results.SplashStateMapping

/**
 * The item at [index] of [source]; when the source ends sooner, [defaultItem], or a
 * NoSuchElementException when there is none.
 */
class SingleElementSource<T : Any>(
    private val source: Publisher<T>,
    private val defaultItem: T?,
    private val index: Long,
) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        val flowable = Flowable.fromPublisher(source)
        val element = if (defaultItem != null) flowable.elementAt(index, defaultItem) else flowable.elementAtOrError(index)
        element.subscribe(observer)
    }

    /** This item, delivered on [scheduler]. */
    fun deliverOn(scheduler: Scheduler): SplashStateMapping = SplashStateMapping(observeOn(scheduler))
}
