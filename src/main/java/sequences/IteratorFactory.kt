/*
 * Singleton function that returns the iterator of the sequence it is given.
 */
package sequences

object IteratorFactory : (Sequence<Any>) -> Iterator<Any> {
    override fun invoke(it: Sequence<Any>) = it.iterator()
}
