/*
 * Maps one server catalog-language link item to a single catalog_lang_links row holding its id,
 * catalog id, language id and fallback language id, returned as a one-row TableRows.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;

import java.util.ArrayList;

public final class CatalogLangLinkMapper implements io.reactivex.rxjava3.functions.Function {
    public static final CatalogLangLinkMapper INSTANCE = new CatalogLangLinkMapper();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ValueMap valueMap = (ValueMap) obj;
        ValuesBuilder builderFor = a_2.i(valueMap, "link");
        ArrayList arrayList = new ArrayList();
        builderFor.putLong("_id", valueMap.getLongOrZero("id"));
        builderFor.putLong("catalog_id", valueMap.getLongOrZero("catalog_id"));
        builderFor.putLong("lang_id", valueMap.getLongOrZero("lang_id"));
        // Unlike the three ids above, which use getLongOrZero, the fallback language id is read as
        // a boxed Long rather than with a zero default.
        builderFor.putLong("fallback_lang_id", valueMap.getBoxedLong("fallback_lang_id"));
        arrayList.add(builderFor);
        return new TableRows("catalog_lang_links", arrayList);
    }
}
