/*
 * Turns one catalog record, given as a ValueMap, into the single row that goes into the "catalogs"
 * table. It first works out which language's translations to use. The catalog's default language
 * id is looked up in the langs cache. The catalog_lang_links rows give the allowed (lang,
 * fallback) pairs, their names are read, and TranslationChoice picks among them using the user's
 * language code. BaseTable.translationsOf then uses that choice to build translationRow. Texts,
 * prices and display settings are read from translationRow, while ids, flags, sorting orders and
 * dimensions come straight from the raw map. Enum-valued server strings go through a
 * safeFromValue/serverValue round trip before being stored.
 */
package app.cache.tables

import app.api.ApiEndpointType
import app.catalog2.DatabaseInstanceAccessor
import app.data.DataLayer
import app.data.TableType
import app.data.userInfosData
import y5.PhotoStyle
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import app.sqlquery.TableRows
import app.sqlquery.ValueMap
import app.sqlquery.ValuesBuilder
import app.sqlquery.create
import com.google.android.material.color.utilities.a_2
import com.google.common.base.Joiner
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.enums.catalog.MeasurementSystem
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.enums.furniture.FurnitureDescTabs
import com.talrerel.osmose.core.model.enums.prices.TaxMode
import com.talrerel.osmose.core.model.objects.runtime.TranslationChoice
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices
import com.talrerel.osmose.core.model.objects.server.TranslationAvailableLanguage
import io.reactivex.rxjava3.functions.Function

/**
 * Implements the RxJava Function over Any so it can serve as a mapping step. The input must be a
 * ValueMap or the cast below fails.
 */
object CatalogPayloadMapper : Function<Any, Any> {
    override fun apply(valueMap: Any): Any {
        // After this smart cast, valueMap is used as ValueMap. Any other input type throws
        // ClassCastException here, before any lookup or query runs.
        valueMap as ValueMap
        // This builder receives every column set below and becomes the only row returned.
        val catalogsTableBuilder = a_2.i(valueMap, "catalog")
        // Ends up with exactly one entry, added just before the return; it is a list only because
        // TableRows takes rows as a list.
        val catalogs = mutableListOf<ValuesBuilder>()

        // The !! makes a record without an id fail with NullPointerException. The id is needed
        // both as the stored _id and as the filter for the language-link query.
        val id = valueMap.getBoxedLong("id")!!
        // A null default language leaves preferredLang null, and that null is passed on to
        // TranslationChoice unchanged.
        val defaultLangId = valueMap.getBoxedLong("default_lang_id")
        val preferredLang: String?
        if (defaultLangId == null) {
            preferredLang = null
        } else {
            val langs = DataLayer.getInstance().getOrCreateData(TableType.LANGS) as DatabaseInstanceAccessor
            // Reads column 1 of the first langs row matching the default id. No matching row gives
            // null, and use closes the cursor either way.
            preferredLang = (langs.instance.config.providers().getCache(ApiEndpointType.LANGS) as LangsTable)
                .selectByIds(setOf(defaultLangId)).use {
                    if (it.moveToNext()) it.getString(1) else null
                }
        }

        val langs2 = DataLayer.getInstance().getOrCreateData(TableType.LANGS) as DatabaseInstanceAccessor
        // LinkedHashSet drops repeated lang ids but keeps first-seen order, so each id is
        // requested only once by the later selectByIds.
        val linkLangs = LinkedHashSet<Long>()
        // Keeps every link row in query order, including duplicates and rows whose lang_id is
        // null, as (lang_id, fallback_lang_id) pairs.
        val allowedLangs = ArrayList<Pair<Long?, Long?>>()
        (langs2.instance.config.providers().getCache(ApiEndpointType.LANGS) as LangsTable).getDatabase().let {
            val selectCatalogLangLink = SqlBuilder
                .create(100)
                .apply {
                    // Reads this catalog's lang_id and fallback_lang_id from catalog_lang_links.
                    // The DataType array declares both columns as LONG to match the getLongOrNull
                    // reads below.
                    selectColumns("catalog_lang_links", true, "lang_id", "fallback_lang_id")
                    from("catalog_lang_links")
                    whereEquals(id, "catalog_lang_links", "catalog_id")
                }
                .toString()
            it.query(
                selectCatalogLangLink,
                arrayOf(DataType.LONG, DataType.LONG)
            ).use { it2 ->
                while (it2.moveToNext()) {
                    // A null lang_id is left out of linkLangs, but its pair is still added to
                    // allowedLangs on the next line.
                    val linkedLang = it2.getLongOrNull(0)
                    linkedLang?.let {
                        linkLangs += it
                    }
                    allowedLangs += Pair(linkedLang, it2.getLongOrNull(1))
                }
            }
        }
        // Maps lang id to its name; ids with no langs row simply have no entry.
        val langNames = mutableMapOf<Long, String>()
        val available = ArrayList<TranslationAvailableLanguage>()
        (langs2.instance.config.providers().getCache(ApiEndpointType.LANGS) as LangsTable).selectByIds(linkLangs).use {
            while (it.moveToNext()) {
                langNames[it.getLong(0)] = it.getStringOrEmpty(1)
            }
        }

        // Builds one TranslationAvailableLanguage per link row. The name is null when lang_id is
        // null or when that id had no langs row. Example: links (3, null) and (5, 3), with only id
        // 3 found, give (name of 3, 3, null) and (null, 5, 3).
        for (lang in allowedLangs) {
            val first = lang.first?.let { langNames[it] }
            available.add(TranslationAvailableLanguage(first, lang.first, lang.second))
        }
        val userInfosData = app.data.userInfosData
        // Loads user info before languageCode is read. With no user info, an empty code is passed
        // in as the user language.
        userInfosData.ensureLoaded()
        // limited decides which translations translationsOf reads. It also supplies the
        // language_preferred and language_fallback columns stored further down.
        val limited = TranslationChoice.chooseTranslations(
            available,
            preferredLang,
            (userInfosData.userInfo?.languageCode ?: "")
        )
        // Every field read from translationRow below follows the chosen language; fields read from
        // valueMap do not.
        val translationRow =
            BaseTable.translationsOf(valueMap, limited, false)

        // Build items
        catalogsTableBuilder.longs.put("_id", id)
        catalogsTableBuilder.putString("name", translationRow.getString("name"))
        catalogsTableBuilder.putString("short_name", translationRow.getString("short_name"))
        // Read with getStringOrNull, so a missing description is stored as null.
        catalogsTableBuilder.putString("description", translationRow.getStringOrNull("description"))

        val furnitureDescTabs = mutableListOf<String>()
        // Each tab entry is cast to String? and normalized, and the kept tabs stay in their
        // original order. An entry that throws IllegalArgumentException is skipped. A non-string
        // entry throws ClassCastException, which is not caught.
        valueMap
            .getListOrEmpty("furniture_description_tabs")
            .forEach {
                try {
                    furnitureDescTabs.add(FurnitureDescTabs.ServerTabs.safeFromValue(it as String?).serverValue())
                } catch (e: IllegalArgumentException) {
                    // Unknown tabs are skipped
                }
            }
        // Stored as one string: the kept tabs' server values joined by a comma with no spaces. An
        // empty list stores an empty string.
        catalogsTableBuilder
            .putString("furniture_description_tabs", Joiner.on(",").join(furnitureDescTabs))

        // A missing visualization_mode defaults to USE_COMPANY_VALUE before normalization.
        catalogsTableBuilder.putString(
            "visualization_mode",
                Mode3d.safeFromValue(
                    valueMap.getStringOrDefault(
                            "visualization_mode",
                            Mode3d.USE_COMPANY_VALUE.serverValue()
                    )
                ).serverValue()
        )

        catalogsTableBuilder.longs.put("company_id", valueMap.getBoxedLong("company_id"))
        // Every occurrence of catalog_ is removed before PhotoStyle parsing, so catalog_X is
        // parsed as X. A missing key passes an empty string.
        catalogsTableBuilder
            .putString(
                "catalog_photo_style",
                PhotoStyle.safeFromValue(
                    valueMap
                        .getStringOrDefault("catalog_photo_scale_policy", "")
                        .replace("catalog_", "")
                ).serverValue()
            )
        // photo_scale_policy is parsed as it is, with nothing stripped, unlike the other policies.
        catalogsTableBuilder
            .putString(
                "photo_style",
                PhotoStyle.safeFromValue(valueMap.getStringOrDefault("photo_scale_policy", ""))
                    .serverValue()
            )
        catalogsTableBuilder
            .putString(
                "shades_photo_style",
                PhotoStyle.safeFromValue(
                    valueMap
                        .getStringOrDefault("shades_photo_scale_policy", "")
                        .replace("shades_", "")
                ).serverValue()
            )
        catalogsTableBuilder
            .putString(
                "accessories_photo_style",
                PhotoStyle.safeFromValue(
                    valueMap
                        .getStringOrDefault("accessories_photo_scale_policy", "")
                        .replace("accessories_", "")
                ).serverValue()
            )
        // The removed text is the singular accessory_category_, not the plural
        // accessory_categories_ found in the key name.
        catalogsTableBuilder
            .putString(
                "accessory_categories_photo_style",
                PhotoStyle.safeFromValue(
                    valueMap
                        .getStringOrDefault(
                            "accessory_categories_photo_scale_policy",
                            ""
                        )
                        .replace("accessory_category_", "")
                ).serverValue()
            )
        // The same applies here: shade_category_ is removed, not shade_categories_.
        catalogsTableBuilder
            .putString(
                "shade_categories_photo_style",
                PhotoStyle.safeFromValue(
                    valueMap
                        .getStringOrDefault(
                            "shade_categories_photo_scale_policy",
                            ""
                        )
                        .replace("shade_category_", "")
                ).serverValue()
            )

        catalogsTableBuilder.putString("x", translationRow.getStringOrNull("x"))
        catalogsTableBuilder.putString("y", translationRow.getString("y"))
        catalogsTableBuilder.putString("z", translationRow.getString("z"))
        // A missing currency falls back to the app's localized default currency text.
        catalogsTableBuilder
            .putString(
                "currency",
                translationRow.getStringOrDefault("currency", Model.instance()
                    .text(Strings.CURRENCY_DEFAULT))
            )

        // The server keys ending in _category_id are stored under column names without that
        // suffix.
        catalogsTableBuilder.longs.put("primary_category", valueMap.getBoxedLong("primary_category_id"))
        catalogsTableBuilder.longs.put("secondary_category", valueMap.getBoxedLong("secondary_category_id"))
        // These flags default to false when absent.
        catalogsTableBuilder.booleans.put("datasheet", valueMap.getBoolean("datasheet", false))
        catalogsTableBuilder.booleans.put("extended_cells", valueMap.getBoolean("extended_cells", false))

        // A missing coefficient defaults to 1.0, which leaves prices unscaled when multiplied.
        val doubleValueMapString = translationRow.getDoubleOrDefault("price_coefficient", 1.0)
        catalogsTableBuilder.doubles.put("price_coefficient", doubleValueMapString)
        catalogsTableBuilder.putString("option_string_1", valueMap.getNonBlankString("option_string_1"))
        catalogsTableBuilder.putString("option_string_2", valueMap.getNonBlankString("option_string_2"))
        catalogsTableBuilder.putString("option_string_3", valueMap.getNonBlankString("option_string_3"))
        catalogsTableBuilder.putString("option_string_4", valueMap.getNonBlankString("option_string_4"))
        catalogsTableBuilder.putString("option_string_5", valueMap.getNonBlankString("option_string_5"))
        // option_number_* values are read and stored as strings, not as doubles.
        catalogsTableBuilder.putString("option_number_1", valueMap.getNonBlankString("option_number_1"))
        catalogsTableBuilder.putString("option_number_2", valueMap.getNonBlankString("option_number_2"))
        catalogsTableBuilder.putString("option_number_3", valueMap.getNonBlankString("option_number_3"))
        catalogsTableBuilder.putString("option_number_4", valueMap.getNonBlankString("option_number_4"))
        catalogsTableBuilder.putString("option_number_5", valueMap.getNonBlankString("option_number_5"))

        // Each parametric bound is copied as-is; nothing here checks that min ≤ default ≤ max.
        catalogsTableBuilder.doubles.put(
            "parametric_depth_default",
            valueMap.getBoxedDouble("parametric_depth_default")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_depth_max",
            valueMap.getBoxedDouble("parametric_depth_max")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_depth_min",
            valueMap.getBoxedDouble("parametric_depth_min")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_height_default",
            valueMap.getBoxedDouble("parametric_height_default")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_height_max",
            valueMap.getBoxedDouble("parametric_height_max")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_height_min",
            valueMap.getBoxedDouble("parametric_height_min")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_width_default",
            valueMap.getBoxedDouble("parametric_width_default")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_width_max",
            valueMap.getBoxedDouble("parametric_width_max")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_width_min",
            valueMap.getBoxedDouble("parametric_width_min")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_door_max_width",
            valueMap.getBoxedDouble("parametric_door_max_width")
        )
        catalogsTableBuilder.doubles.put(
            "parametric_door_min_width",
            valueMap.getBoxedDouble("parametric_door_min_width")
        )

        // Each key is normalized through SortingOrder, with an empty string passed when absent,
        // and stored under the same column name.
        val catalogSortingOrders = listOf(
                "accessory_order",
                "accessory_category_order",
                "location_order",
                "assembly_theme_order",
                "capture_order",
                "category_order",
                "dressing_theme_order",
                "furniture_order",
                "furniture_variant_order",
                "shade_order",
                "shade_category_order",
                "tag_order",
                "video_order",
                "zone_order"
        )
        for (key in catalogSortingOrders) {
            catalogsTableBuilder
                .putString(
                    key,
                    SortingOrder.safeFromValue(valueMap.getStringOrDefault(key, "")).serverValue()
                )
        }


        // Search toggles keep their server key names as column names and default to false.
        val searchHashKeys = listOf(
                "x_search_enabled",
                "y_search_enabled",
                "z_search_enabled",
                "name_search_enabled",
                "reference_search_enabled",
                "collection_search_enabled",
                "provider_search_enabled"
        )
        for (key in searchHashKeys) {
            catalogsTableBuilder
                .booleans
                .put(
                    key,
                    valueMap.getBoolean(key, false)
                )
        }

        // Search labels come from the translated row, so they follow the chosen language; a
        // missing label is stored as null.
        val searchInfoKeys = listOf(
                "x_search_name",
                "y_search_name",
                "z_search_name",
                "name_search_name",
                "reference_search_name",
                "collection_search_name",
                "provider_search_name"
        )
        for (key in searchInfoKeys) {
            val searchValue: String? = translationRow.getStringOrNull(key)
            catalogsTableBuilder
                .putString(
                    key,
                    searchValue
                )
        }

        // Any exception while reading or parsing measurement_system falls back to METRIC_CM. None
        // of the other enum conversions in this method is guarded this way.
        val measurementSystem = try {
            MeasurementSystem.safeFromValue(
                    translationRow.getString("measurement_system")
            )
        } catch (e: Exception) {
            MeasurementSystem.METRIC_CM
        }
        catalogsTableBuilder
                .putString("measurement_system", measurementSystem.serverValue())
        // Both language columns come from limited and record which translations this row was built
        // from.
        catalogsTableBuilder
                .putString("language_preferred", limited.preferredLanguage())
        catalogsTableBuilder
                .putString("language_fallback", limited.fallbackLanguage())

        catalogsTableBuilder.putString("cart_url", translationRow.getStringOrNull("cart_url"))

        // The display mode comes from the translated row. The three storage modes below are each
        // derived from a boolean that defaults to true when absent.
        catalogsTableBuilder
                .putString(
                        "price_d_m",
                        TaxMode.fromValue(
                        translationRow.getString("price_display_mode")
                        ).serverValue
                )
        catalogsTableBuilder
                .putString("price_m", TaxMode.fromValue(valueMap.getBoolean("is_price_stored_with_taxes", true)).serverValue)
        catalogsTableBuilder
                .putString("ecot_m", TaxMode.fromValue(valueMap.getBoolean("is_ecotax_stored_with_taxes", true)).serverValue)
        catalogsTableBuilder
                .putString("ecom_m", TaxMode.fromValue(valueMap.getBoolean("is_ecomobilier_stored_with_taxes", true)).serverValue)

        // The inclusion flags default to true when absent.
        catalogsTableBuilder.booleans.put("i_et_i_i_p", valueMap.getBoolean("is_ecotax_included_in_price", true))
        catalogsTableBuilder.booleans.put("i_em_i_i_p", valueMap.getBoolean("is_ecomobilier_included_in_price", true))
        // A missing vat falls back to ConfigurationPrices.DEFAULT_VAT converted to a double.
        catalogsTableBuilder.doubles.put(
            "vat",
            translationRow.getDoubleOrDefault("vat", ConfigurationPrices.DEFAULT_VAT.toDouble())
        )

        catalogs.add(catalogsTableBuilder)
        // Returns the one built row under the table name "catalogs".
        return TableRows("catalogs", catalogs)
    }
}
