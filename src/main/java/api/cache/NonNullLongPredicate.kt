/*
 * Returns true only when the given Long is not null.
 */
package api.cache

internal object NonNullLongPredicate : (Long?) -> Boolean {
    override fun invoke(longValue: Long?) = longValue != null
}
