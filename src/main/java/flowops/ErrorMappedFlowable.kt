package flowops

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * The items of [source], whose failure is replaced by the one [errorMapper] makes of it (a
 * message the user can read, say). With [attempts] above 1 the source is subscribed again that
 * many times in all before its failure is mapped.
 */
class ErrorMappedFlowable<T : Any>(
    private val source: Publisher<T>,
    private val errorMapper: Function<in Throwable, out Throwable>,
    private val attempts: Int,
) : Flowable<T>() {

    override fun subscribeActual(subscriber: Subscriber<in T>) {
        fromPublisher(source)
            .retry((attempts - 1).coerceAtLeast(0).toLong())
            .onErrorResumeNext { error: Throwable -> Flowable.error<T>(errorMapper.apply(error)) }
            .subscribe(subscriber)
    }

    /** Each item's publisher from [mapper], merged (see Flowable.flatMap). */
    fun <R : Any> mergeMap(
        mapper: Function<in T, out Publisher<out R>>,
        maxConcurrency: Int,
        bufferSize: Int,
    ): Flowable<R> = flatMap(mapper, false, maxConcurrency, bufferSize)
}
