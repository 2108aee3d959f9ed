/*
 * Turns one catalog accessory record into one row of the "accessories" table. Ids, the catalog
 * link, surface, volume checker sizes and several flags come from the raw map. Prices, names,
 * references and positions come from the translations map that translationsOf builds. Style fields
 * are parsed into enums and written back in their server form. The result is a TableRows holding
 * just that one row.
 */
package app.catalog3

import classifiers.ClassifierType
import com.google.android.material.color.utilities.a_2
import com.talrerel.osmose.core.model.enums.shades.ShadeOpacityStyle
import com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle
import kotlin.jvm.internal.k_2
import app.sqlquery.TableRows
import app.sqlquery.ValueMap
import app.sqlquery.ValuesBuilder
import app.cache.tables.TranslationUtils.translationsOf
import io.reactivex.rxjava3.functions.Function

internal object AccessoryMapper : Function<ValueMap, TableRows> {
  override fun apply(valueMap: ValueMap): TableRows {
    val accessory = a_2.i(valueMap, "accessory")
    val all = ArrayList<ValuesBuilder>()
    val translations = valueMap.translationsOf()

    // The id is required here: a record without it makes !! throw a NullPointerException. In
    // ShadeMapper, a missing id is stored as null instead.
    val id = valueMap.getBoxedLong("id")!!
    accessory.longs["_id"] = id
    // Boxed read, so a record without product_type_id stores null in p_type.
    accessory.longs["p_type"] = valueMap.getBoxedLong("product_type_id")

    accessory.putString("e_name", a_2.o(translations, "name", accessory, "name", "external_name"))
    accessory.putString("c_desc", a_2.o(translations, "description", accessory, "description", "commercial_description"))
    accessory.putString("p_advantages", a_2.o(translations, "technical_description", accessory, "t_desc", "product_advantages"))
    accessory.putString("categories", k_2.m(valueMap.getNonBlankString("categories")))
    accessory.doubles["price"] = translations.getDouble("price")
    accessory.doubles["ecotax"] = translations.getDouble("ecotax")
    accessory.doubles["vat"] = translations.getDouble("vat")
    accessory.putString("ecom_c", translations.getStringOrNull("ecomobilier_code"))
    accessory.doubles["ecom"] = translations.getDouble("ecomobilier")
    accessory.doubles["cost_p"] = translations.getDouble("cost_price")
    accessory.doubles["st_p"] = translations.getDouble("starting_price")
    accessory.doubles["st_em"] = translations.getDouble("starting_ecomobilier")
    accessory.doubles["st_et"] = translations.getDouble("starting_ecotax")
    accessory.doubles["st_pr_p"] = translations.getDouble("starting_promo_price")
    accessory.longs["catalog_id"] = valueMap.getBoxedLong("catalog_id")
    accessory.putString("reference", translations.getStringOrNull("reference"))
    accessory.putString("internal_reference", valueMap.getNonBlankString("internal_reference"))
    accessory.putString("config_choice", k_2.m(translations.getStringOrNull("config_choice")))
    accessory.doubles["surface"] = valueMap.getBoxedDouble("surface")
    // A missing blackout_support falls back to DEACTIVATED's server value. The value then goes
    // through ShadeOpacityStyle and back to its server value, so the column holds that enum's
    // server form.
    accessory.putString("opacity_style", ShadeOpacityStyle.safeFromValue(valueMap.getStringOrDefault("blackout_support", ShadeOpacityStyle.DEACTIVATED.serverValue())).serverValue())
    // Same round trip as opacity_style, through ShadeRotationStyle, with DEACTIVATED as the
    // fallback when shade_rotation is absent.
    accessory.putString("rotation_style", ShadeRotationStyle.safeFromValue(valueMap.getStringOrDefault("shade_rotation", ShadeRotationStyle.DEACTIVATED.serverValue())).serverValue())
    // Defaults to false when the key is absent.
    accessory.booleans["incremental_anchor_id"] = valueMap.getBoolean("incremental_anchor_id", false)
    accessory.doubles["x"] = translations.getDouble("x")
    accessory.doubles["y"] = translations.getDouble("y")
    accessory.doubles["z"] = translations.getDouble("z")

    // The source keys have no underscore ("volumechecker_x"), while the column names do
    // ("volume_checker_x"). These six values are read from the raw map, not from the translations.
    accessory.doubles["volume_checker_x"] = valueMap.getBoxedDouble("volumechecker_x")
    accessory.doubles["volume_checker_y"] = valueMap.getBoxedDouble("volumechecker_y")
    accessory.doubles["volume_checker_z"] = valueMap.getBoxedDouble("volumechecker_z")
    accessory.doubles["volume_checker_offset_x"] = valueMap.getBoxedDouble("volumechecker_offset_x")
    accessory.doubles["volume_checker_offset_y"] = valueMap.getBoxedDouble("volumechecker_offset_y")
    accessory.doubles["volume_checker_offset_z"] = valueMap.getBoxedDouble("volumechecker_offset_z")

    // The position comes from the translations map, not from the raw record.
    accessory.integers["position"] = translations.getPosition()
    accessory.putString("family", translations.getNonBlankString("family"))
    accessory.putString("subfamily", translations.getNonBlankString("subfamily"))
    // The classifier goes through ClassifierType, whereas ShadeMapper uses ClassifierKind for the
    // same column.
    accessory.putString("classifier", ClassifierType.safeFromValue(valueMap.getNonBlankString("classifier")).serverValue)
    a_2.s(valueMap, "is_modular", false, accessory.booleans, "is_modular")
    a_2.s(valueMap, "is_empty", false, accessory.booleans, "is_empty")
    a_2.s(valueMap, "is_business_item", true, accessory.booleans, "is_business")
    accessory.putString("m_c_ref", a_2.o(translations, "mirrored_name", accessory, "m_name", "mirrored_client_reference"))
    a_2.s(valueMap, "is_visible_in_recap", true, accessory.booleans, "v_in_r")
    accessory.putString("ref_pattern", translations.getStringOrNull("reference_pattern"))
    a_2.s(valueMap, "included_in_dimensions", true, accessory.booleans, "incl_in_dim")
    accessory.doubles["weight"] = translations.getDouble("weight")
    // ext_clic and is_select are always written false for every accessory, whatever the record
    // holds.
    accessory.booleans["ext_clic"] = false
    accessory.booleans["is_select"] = false
    all.add(accessory)
    // Always a single row under the table name "accessories".
    return TableRows("accessories", all)
  }
}
