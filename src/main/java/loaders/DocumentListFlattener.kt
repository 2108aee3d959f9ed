package loaders

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/** The documents of a list, one by one. */
object DocumentListFlattener : Function<List<Any>, Publisher<Any>> {
    override fun apply(documents: List<Any>): Publisher<Any> = Flowable.fromIterable(documents)
}
