/*
 * Predicate that is true for any non-null Long.
 */
package api.cache

internal object NonNullLongCheck : (kotlin.Long?) -> kotlin.Boolean {
    override fun invoke(file: Long?): Boolean = file != null
}
