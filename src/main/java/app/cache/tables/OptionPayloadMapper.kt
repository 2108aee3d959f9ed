/*
 * Turns one option record, given as a ValueMap, into the single row that goes into the "options"
 * table. Ids, reference lists and the five custom string and number fields are copied from the raw
 * map. Validity dates, priority, prices and names come from BaseTable.translationsOf, which is
 * called without a translation choice. Column names are shortened forms of the server keys.
 */
package app.cache.tables

import app.sqlquery.TableRows
import app.sqlquery.ValueMap
import app.sqlquery.ValuesBuilder
import com.google.android.material.color.utilities.a_2
import kotlin.jvm.internal.k_2
import io.reactivex.rxjava3.functions.Function

object OptionPayloadMapper : Function<Any, Any> {
    override fun apply(valueMap: Any): Any {
        // Any input that is not a ValueMap throws ClassCastException here.
        valueMap as ValueMap
        val optionsTableBuilder = a_2.i(valueMap, "option")
        val options = mutableListOf<ValuesBuilder>()

        // null is passed instead of a TranslationChoice, unlike the catalog mapper, which resolves
        // languages first.
        val translationRow =
            BaseTable.translationsOf(valueMap, null, false)

        // Unlike the catalog mapper, a missing id is not forced with !!; the boxed value is stored
        // as-is.
        val id = valueMap.getBoxedLong("id")
        optionsTableBuilder.longs.put("_id", id)
        optionsTableBuilder.longs.put("option_item_id", valueMap.getBoxedLong("option_item_id"))
        optionsTableBuilder.putString("variant_ref", valueMap.getNonBlankString("variant_reference"))
        // The same k_2.m step is applied to the shade, module category, zone exclusion and
        // accessory reference lists and to the five c_string fields, but not to variant_reference.
        optionsTableBuilder.putString("shade_refs", k_2.m(valueMap.getNonBlankString("shade_references")))
        optionsTableBuilder.putString("msc", k_2.m(valueMap.getNonBlankString("module_shade_categories")))
        optionsTableBuilder.putString(
            "msc_ze",
            k_2.m(
                valueMap
                    .getNonBlankString("module_shade_categories_zone_exclusion")
            )
        )
        optionsTableBuilder.putString(
            "mar",
            k_2.m(
                valueMap
                    .getNonBlankString("module_accessory_references")
            )
        )
        optionsTableBuilder.putString("c_s_1", k_2.m(valueMap.getNonBlankString("c_string_1")))
        optionsTableBuilder.putString("c_s_2", k_2.m(valueMap.getNonBlankString("c_string_2")))
        optionsTableBuilder.putString("c_s_3", k_2.m(valueMap.getNonBlankString("c_string_3")))
        optionsTableBuilder.putString("c_s_4", k_2.m(valueMap.getNonBlankString("c_string_4")))
        optionsTableBuilder.putString("c_s_5", k_2.m(valueMap.getNonBlankString("c_string_5")))
        // Custom numbers come from the raw map as boxed doubles, not from the translated row.
        optionsTableBuilder.doubles.put("c_n_1", valueMap.getBoxedDouble("c_number_1"))
        optionsTableBuilder.doubles.put("c_n_2", valueMap.getBoxedDouble("c_number_2"))
        optionsTableBuilder.doubles.put("c_n_3", valueMap.getBoxedDouble("c_number_3"))
        optionsTableBuilder.doubles.put("c_n_4", valueMap.getBoxedDouble("c_number_4"))
        optionsTableBuilder.doubles.put("c_n_5", valueMap.getBoxedDouble("c_number_5"))

        // The validity window and priority are read from the translated row as longs.
        optionsTableBuilder.longs.put("v_from", translationRow.getLong("valid_from"))
        optionsTableBuilder.longs.put("v_until", translationRow.getLong("valid_until"))
        optionsTableBuilder.longs.put("prio", translationRow.getLong("priority"))

        // All price-like values use getDouble with no default, unlike the catalog mapper, which
        // falls back to a default vat.
        optionsTableBuilder.doubles.put("price", translationRow.getDouble("price"))
        optionsTableBuilder.doubles.put("ecotax", translationRow.getDouble("ecotax"))
        optionsTableBuilder.doubles.put("vat", translationRow.getDouble("vat"))

        // ecomobilier_code, reference and url use getStringOrNull, while external_reference and
        // name use getString.
        optionsTableBuilder.putString("ecom_c", translationRow.getStringOrNull("ecomobilier_code"))
        optionsTableBuilder.doubles.put("ecom", translationRow.getDouble("ecomobilier"))

        optionsTableBuilder.doubles.put("cost_p", translationRow.getDouble("cost_price"))

        optionsTableBuilder.putString("ref", translationRow.getStringOrNull("reference"))
        optionsTableBuilder.putString("ext_ref", translationRow.getString("external_reference"))
        optionsTableBuilder.putString("name", translationRow.getString("name"))
        optionsTableBuilder.putString("url", translationRow.getStringOrNull("url"))

        optionsTableBuilder.doubles.put("promo_p", translationRow.getDouble("promo_price"))

        // The list ends up with exactly this one row, returned under "options".
        options.add(optionsTableBuilder)
        return TableRows("options", options)
    }
}
