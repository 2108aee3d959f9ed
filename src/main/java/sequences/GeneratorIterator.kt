package sequences

class GeneratorIterator<T : Any>(private val generator: GeneratorSequence<T>) : Iterator<T> {
    private var value: T? = null

    /**
     * -2 before the first element is computed, -1 when the next element must be computed,
     * 0 when the sequence is exhausted and 1 when [value] holds the next element.
     */
    private var state = -2

    /**
     * The first call uses initialValue; later calls feed the previous element to nextFunction, and
     * a null result ends the sequence.
     */
    private fun computeNext() {
        value =
                if (state == -2) {
                    generator.initialValue()
                } else {
                    // The value is non-null here because state -1 is only set after returning an
                    // element.
                    generator.nextFunction(value!!)
                }
        state = if (value == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        // Calling hasNext computes the element early, and next reuses it without advancing again.
        if (state < 0) computeNext()
        return state == 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = value as T
        // -1 marks that a next element has not been computed.
        state = -1
        return result
    }
}
