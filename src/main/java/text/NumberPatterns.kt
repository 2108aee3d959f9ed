package text

/**
 * Patterns of numbers written as text.
 */
object NumberPatterns {
    /**
     * A decimal number with an optional sign, fraction and exponent, such as "12", "-0.5",
     * ".5" or "1e3".
     */
    @JvmField
    val VALUE = Regex("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?")
}
