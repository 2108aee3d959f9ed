package ixtatro

/** A list of 32-bit ints read from a stream. */
class IntArrayHolder(vararg values: Int) {
    val values: IntArray = values

    val size: Int
        get() = values.size

    operator fun get(index: Int): Int = values[index]
}
