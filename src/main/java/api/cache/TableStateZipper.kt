package api.cache

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Pairs the ids that a table holds with the date of its last refresh, the two values that a
 * to-remove call posts.
 */
object TableStateZipper : BiFunction<List<Long>, Long, Pair<List<Long>, Long>> {
    override fun apply(ids: List<Long>, lastRefresh: Long): Pair<List<Long>, Long> = Pair(ids, lastRefresh)
}
