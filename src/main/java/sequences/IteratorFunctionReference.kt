/*
 * Singleton function returning the given sequence's iterator; the elements may be null.
 */
package sequences

object IteratorFunctionReference : (Sequence<Any?>) -> Iterator<Any?> {
    override fun invoke(p0: Sequence<Any?>) = p0.iterator()
}
