/*
 * Maps one server configuration item to a single catalog_configurations row. getLongOrZero gives
 * the _id and catalog_id, so either one is zero when the item has no value for it. cart_url is
 * stored as well, built with the item's translated view, and the row is returned as a one-row
 * TableRows.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;

import java.util.ArrayList;

public final class CatalogConfigurationMapper implements io.reactivex.rxjava3.functions.Function {
    public static final CatalogConfigurationMapper INSTANCE = new CatalogConfigurationMapper();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ValueMap valueMap = (ValueMap) obj;
        ValuesBuilder builderFor = a_2.i(valueMap, "configuration");
        ArrayList arrayList = new ArrayList();
        TranslatedItem translations = BaseTable.Companion.translationsOf(valueMap);
        builderFor.putLong("_id", valueMap.getLongOrZero("id"));
        builderFor.putLong("catalog_id", valueMap.getLongOrZero("catalog_id"));
        builderFor.putString("cart_url", a_2.o(translations, "currency", builderFor, "currency", "cart_url"));
        arrayList.add(builderFor);
        // The table name here must match the name used when the table's rows are stored; one item
        // always gives exactly one row.
        return new TableRows("catalog_configurations", arrayList);
    }
}
