/*
 * Singleton predicate returning true only when its argument is null.
 */
package sequences

object IsNullFunction : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 == null
}
