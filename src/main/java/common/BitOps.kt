package common

/**
 * Bit operations on bytes, which Kotlin does not shift directly.
 */
object BitOps {
    /**
     * The byte widened to an Int (with its sign) and shifted left by bits. Callers mask the result
     * to keep only the bits they need: 0xFF.toByte() shifted by 16 and masked with 0x00FF0000 gives
     * 0x00FF0000.
     */
    @JvmStatic
    fun shiftLeft(value: Byte, bits: Int): Int = value.toInt() shl bits
}
