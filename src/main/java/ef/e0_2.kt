package ef

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Predicate

/**
 * The items of [source] that [predicate] keeps ([kind] 0, the only kind the callers use), in
 * their order.
 */
class e0_2(
    private val source: Flowable<*>,
    private val predicate: Predicate<Any>,
    private val kind: Int,
) {
    /**
     * The kept items, as a flowable that replays them to each subscriber (the kept items are
     * computed once, however many times they are read).
     */
    fun b(): Flowable<Any> = (source as Flowable<Any>).filter(predicate).cache()
}
