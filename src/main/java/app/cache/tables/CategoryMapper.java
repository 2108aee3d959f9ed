/*
 * Maps one server category item to a single categories row. It combines plain item values, values
 * from the item's translated view (name, short_name, url, collection id) and enum-backed settings.
 * Each enum-backed setting is passed through its enum's safeFromValue and back out through
 * serverValue. The result is a one-row TableRows for the categories table.
 */
package app.cache.tables;

import y5.PhotoStyle;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;
import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.enums.category.ParametricEntryPoint;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CategoryMapper implements io.reactivex.rxjava3.functions.Function {
    public static final CategoryMapper INSTANCE = new CategoryMapper();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ValueMap valueMap = (ValueMap) obj;
        ValuesBuilder builderFor = a_2.i(valueMap, "category");
        ArrayList arrayList = new ArrayList();
        TranslatedItem translations = BaseTable.Companion.translationsOf(valueMap);
        builderFor.putLong("parent_id", a_2.k(valueMap, "id", builderFor, "_id", "parent_id"));
        builderFor.putString("name", translations.getStringOrNull("name"));
        // reference is always stored as an empty string, whatever the item holds.
        builderFor.putString("reference", "");
        // Each of these four flags is stored as false when the item does not set it.
        builderFor.putBoolean("has_furnitures", valueMap.getBoolean("has_furnitures", false));
        builderFor.putBoolean("has_captures", valueMap.getBoolean("has_captures", false));
        builderFor.putBoolean("has_predefined_projects", valueMap.getBoolean("has_predefined_projects", false));
        builderFor.putBoolean("main_category", valueMap.getBoolean("main_category", false));
        builderFor.putLong("position", a_2.k(valueMap, "catalog_id", builderFor, "catalog_id", "position2"));
        builderFor.putString("short_name", translations.getStringOrNull("short_name"));
        builderFor.putString("subtitle", valueMap.getNonBlankString("subtitle"));
        // When the item has no photo_scale_policy, PARENT_POLICY's server value is used. The
        // chosen string then goes through PhotoStyle.safeFromValue and serverValue, so the stored
        // value is always the server value of the style that safeFromValue returns.
        String str = PhotoStyle.PARENT_POLICY.serverValue();
        Intrinsics.checkNotNullExpressionValue(str, "PARENT_POLICY.serverValue()");
        builderFor.putString("photo_style", PhotoStyle.safeFromValue(valueMap.getStringOrDefault("photo_scale_policy", str)).serverValue());
        // The entry point and the children order are stored the same way, as the server value of
        // whatever safeFromValue returns for the item's string.
        builderFor.putString("parametric_entry_point", ParametricEntryPoint.safeFromValue(valueMap.getNonBlankString("parametric_entry_point")).serverValue());
        builderFor.putString("children_order", SortingOrder.safeFromValue(valueMap.getStringOrEmpty("children_order")).serverValue());
        builderFor.putString("url", translations.getStringOrNull("url"));
        // c_id comes from collection_id in the translated view, not from the raw item.
        builderFor.putLong("c_id", translations.getLong("collection_id"));
        arrayList.add(builderFor);
        return new TableRows("categories", arrayList);
    }
}
