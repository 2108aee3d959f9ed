package encoding

import java.nio.charset.Charset

/**
 * The order in which the character sets are tried when a text's encoding is not known: Unicode
 * first, then the western single-byte sets; a lower priority is tried first.
 */
object CharsetOrder {
    private val ORDER = listOf("UTF-8", "UTF-16", "UTF-16BE", "UTF-16LE", "ISO-8859-1", "windows-1252", "US-ASCII")

    @JvmStatic
    fun priority(charset: Charset): Int {
        val index = ORDER.indexOfFirst { charset.name().equals(it, ignoreCase = true) || charset.aliases().any { alias -> alias.equals(it, ignoreCase = true) } }
        return if (index >= 0) index else ORDER.size
    }
}
