/*
 * Wraps the item's "translations" map in a new ValueMap on each call.
 */
package app.cache.tables

import app.sqlquery.ValueMap

internal class TranslationsAccessor(private val translatedItem: TranslatedItem) : Function0<ValueMap?> {
    override fun invoke() = ValueMap(translatedItem.itemData.getMap("translations") as Map<String, Any>, false)
}
