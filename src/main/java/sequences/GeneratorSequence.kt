package sequences

/**
 * The sequence that starts with [initialValue] and goes on with [nextFunction] of the previous
 * element, until one of them gives null.
 */
class GeneratorSequence<T : Any>(
    val initialValue: () -> T?,
    val nextFunction: (T) -> T?,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
