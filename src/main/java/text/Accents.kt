package text

/**
 * The accented letters and the plain letters that replace them, filled by the first caller.
 */
object Accents {
    @JvmField
    val replacements: MutableMap<Char, Char> = HashMap()
}
