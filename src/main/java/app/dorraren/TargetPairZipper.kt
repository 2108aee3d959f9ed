package app.dorraren

import app.collection.Pair

/**
 * Pairs a chooser target with what was loaded for it (first the target, second its details), for
 * the zip of the prefetch.
 */
internal object TargetPairZipper :
    io.reactivex.functions.BiFunction<Any, Any, Pair>,
    io.reactivex.rxjava3.functions.BiFunction<Any, Any, Pair> {
    override fun apply(target: Any, details: Any): Pair = Pair(target, details)
}
