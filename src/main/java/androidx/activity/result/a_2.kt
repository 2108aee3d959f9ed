package androidx.activity.result

import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer carrying one captured value; [a] selects what it does with what it receives. Kind 0
 * hands the error it receives to the captured failure handler.
 */
class a_2(@JvmField val a: Int, @JvmField val b: Any?) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (a) {
            0 -> (b as (Throwable) -> Unit).invoke(t as Throwable)
            else -> throw IllegalArgumentException("Unsupported consumer kind : $a")
        }
    }
}
