/*
 * Builds a map from each language code of the item's preferred data to a ValueMap that wraps that
 * language's nested map.
 */
package app.cache.tables

import app.sqlquery.ValueMap

internal class TranslationsMapBuilder(translatedItem: TranslatedItem) : Function0<Map<String, ValueMap>> {
    private val translatedItem: TranslatedItem = translatedItem
    override fun invoke(): Map<String, ValueMap> {
        val result: MutableMap<String, ValueMap> = LinkedHashMap()
        // Because the result is a LinkedHashMap, entries keep the key order of the preferred
        // item's values.
        for (languageCode in TranslatedItem.getPreferredItemOf(translatedItem).values.keys) {
            result.put(
                languageCode,
                ValueMap(
                    TranslatedItem.getPreferredItemOf(translatedItem).getMap(languageCode) as Map<String, Any>,
                    false
                )
            )
        }
        return result
    }
}
