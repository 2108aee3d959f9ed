/*
 * Maps one shade record to one row of the "shades" table, as AccessoryMapper does for accessories
 * but with fewer columns. Ids, the catalog link, surface and classifier come from the raw map.
 * Prices, texts, categories and position come from the translations built by translationsOf.
 */
package app.catalog3

import classifiers.ClassifierKind
import com.google.android.material.color.utilities.a_2
import kotlin.jvm.internal.k_2
import app.sqlquery.TableRows
import app.sqlquery.ValueMap
import app.sqlquery.ValuesBuilder
import app.cache.tables.TranslationUtils.translationsOf
import io.reactivex.rxjava3.functions.Function

internal object ShadeMapper : Function<ValueMap, TableRows> {
  override fun apply(valueMap: ValueMap): TableRows {
    val shade = a_2.i(valueMap, "shade")
    val all = ArrayList<ValuesBuilder>()
    val translations = valueMap.translationsOf()
    // No !! here, so a record without an id writes a null _id rather than throwing.
    val id = valueMap.getBoxedLong("id")
    shade.longs["_id"] = id
    shade.longs["s_type"] = valueMap.getBoxedLong("shade_type_id")
    shade.putString("e_name", a_2.o(translations, "name", shade, "name", "external_name"))
    shade.doubles["price"] = translations.getDouble("price")
    shade.doubles["cost_p"] = translations.getDouble("cost_price")
    shade.longs["catalog_id"] = valueMap.getBoxedLong("catalog_id")
    shade.putString("reference", translations.getStringOrNull("reference"))
    shade.putString("internal_reference", valueMap.getNonBlankString("internal_reference"))
    shade.putString("config_choice", k_2.m(translations.getStringOrNull("config_choice")))
    shade.putString("description", translations.getStringOrNull("description"))
    shade.doubles["surface"] = valueMap.getBoxedDouble("surface")
    shade.putString("unit", translations.getStringOrNull("unit"))
    // Categories are read from the translations here, while AccessoryMapper reads them from the
    // raw map.
    shade.putString("categories", k_2.m(translations.getStringOrNull("categories")))
    shade.integers["position"] = translations.getPosition()
    shade.putString("family", translations.getNonBlankString("family"))
    shade.putString("subfamily", translations.getNonBlankString("subfamily"))
    // The classifier goes through ClassifierKind and is stored as its server value.
    shade.putString("classifier", ClassifierKind.safeFromValue(valueMap.getNonBlankString("classifier")).serverValue)
    // When is_business_item is absent, the shade counts as a business item.
    shade.booleans["is_business"] = valueMap.getBoolean("is_business_item", true)
    shade.putString("ref_pattern", translations.getStringOrNull("reference_pattern"))
    a_2.s(valueMap, "is_visible_in_recap", true, shade.booleans, "v_in_r")
    all.add(shade)
    return TableRows("shades", all)
  }
}
