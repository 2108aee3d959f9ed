package app.cache.tables

import app.sqlquery.ValueMap
import com.talrerel.osmose.core.model.objects.runtime.TranslationChoice
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.util.Locale
import text.Accents

object TranslationUtils {
    /**
     * Lowercases, then maps accented characters to plain ones; null stays null. Example: "Été"
     * becomes "été", then "ete".
     */
    fun String?.removeAccents(): String? {
        val default: String? = this
        if (default == null) {
            return null
        }
        // Locale.ENGLISH keeps the lowercasing the same on every device locale, for example
        // avoiding a Turkish dotless i.
        val lc = default.lowercase(Locale.ENGLISH)
        // An empty string needs no lookup and is returned as is.
        if (lc.isEmpty()) {
            return lc
        }
        // The shared replacement table is filled on first use
        val replacements = Accents.replacements
        synchronized(replacements) {
        if (replacements.isEmpty()) {
            replacements['À'] = 'A'
            replacements['Á'] = 'A'
            replacements['Â'] = 'A'
            replacements['Ã'] = 'A'
            replacements['Ä'] = 'A'
            replacements['È'] = 'E'
            replacements['É'] = 'E'
            replacements['Ê'] = 'E'
            replacements['Ë'] = 'E'
            replacements['Í'] = 'I'
            replacements['Ì'] = 'I'
            replacements['Î'] = 'I'
            replacements['Ï'] = 'I'
            replacements['Ù'] = 'U'
            replacements['Ú'] = 'U'
            replacements['Û'] = 'U'
            replacements['Ü'] = 'U'
            replacements['Ò'] = 'O'
            replacements['Ó'] = 'O'
            replacements['Ô'] = 'O'
            replacements['Õ'] = 'O'
            replacements['Ö'] = 'O'
            replacements['Ñ'] = 'N'
            replacements['Ç'] = 'C'
            replacements['ª'] = 'A'
            replacements['º'] = 'O'
            replacements['§'] = 'S'
            // Superscript digits map to plain digits, so "m²" becomes "m2".
            replacements['³'] = '3'
            replacements['²'] = '2'
            replacements['¹'] = '1'
            replacements['à'] = 'a'
            replacements['á'] = 'a'
            replacements['â'] = 'a'
            replacements['ã'] = 'a'
            replacements['ä'] = 'a'
            replacements['è'] = 'e'
            replacements['é'] = 'e'
            replacements['ê'] = 'e'
            replacements['ë'] = 'e'
            replacements['í'] = 'i'
            replacements['ì'] = 'i'
            replacements['î'] = 'i'
            replacements['ï'] = 'i'
            replacements['ù'] = 'u'
            replacements['ú'] = 'u'
            replacements['û'] = 'u'
            replacements['ü'] = 'u'
            replacements['ò'] = 'o'
            replacements['ó'] = 'o'
            replacements['ô'] = 'o'
            replacements['õ'] = 'o'
            replacements['ö'] = 'o'
            replacements['ñ'] = 'n'
            replacements['ç'] = 'c'
        }
        }
        var result: StringBuilder? = null
        for (i in lc.indices) {
            val ch: Char =
                replacements[lc[i]] ?: continue
            if (result == null) {
                // The copy is only made once a character has to be replaced
                result = java.lang.StringBuilder(lc)
            }
            result.setCharAt(i, ch) // Replace the accented character
        }
        // When nothing matched, the lowercased string is returned without building a new one.
        return result?.toString() ?: lc
    }

    /**
     * This row with its translations: with [loadTranslations], read in the languages of the row's
     * catalogue (the default catalogue for a row that names none); else read as the row holds it.
     */
    fun ValueMap.toTranslatedValues(loadTranslations: Boolean): TranslatedItem =
        if (loadTranslations) {
            translationsOf(isPricing = getBoxedLong("catalog_id") == null)
        } else {
            TranslatedItem(TranslationChoice(null, null), this)
        }

    /**
     * Returns a translated version of this [ValueMap].
     *
     * @param translationChoice the translation choice to use. When null, it is read from the
     * catalog.
     * @param isPricing when true, the default catalog is used instead of the one referenced by
     * catalog_id.
     */
    @JvmOverloads
    fun ValueMap.translationsOf(
        translationChoice: TranslationChoice? = null,
        isPricing: Boolean = false,
    ): TranslatedItem =
        TranslatedItem(
            if (translationChoice != null) {
                // An explicit choice wins and no catalog is looked up.
                translationChoice
            } else {
                val catalog: Catalog?
                if (isPricing) {
                    // Pricing rows always use the default catalog and ignore catalog_id.
                    catalog =
                        app.data
                            .catalogData
                            .getDefault(false)
                } else {
                    // Outside pricing a catalog_id is required; without one
                    // IllegalArgumentException is thrown.
                    val catalogId: Long? = this.getBoxedLong("catalog_id")
                    if (catalogId == null) {
                        throw java.lang.IllegalArgumentException("Cannot ready catalog id !")
                    }
                    catalog =
                        app.data
                            .catalogData
                            .getById(catalogId)
                }
                // Throws NullPointerException if the catalog lookup returned null.
                catalog!!.translationChoice
            },
            this,
        )
}
