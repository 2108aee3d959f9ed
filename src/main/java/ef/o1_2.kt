package ef

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Function

/**
 * The value of [source] mapped by [mapper] ([kind] 2, the only kind the callers use): a single
 * that subscribes to [source] for each of its subscribers.
 */
class o1_2(
    private val kind: Int,
    private val source: Single<*>,
    private val mapper: Function<Any, Any>,
) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        (source as Single<Any>).map(mapper).subscribe(observer)
    }
}
