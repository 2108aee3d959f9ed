/*
 * Casts a pair's second value to Long?; other non-null types throw ClassCastException.
 */
package api.cache

internal object FileEntrySizeGetter : (Pair<*, *>) -> kotlin.Long? {
    override fun invoke(file: Pair<*, *>): Long? = file.second as Long?
}
