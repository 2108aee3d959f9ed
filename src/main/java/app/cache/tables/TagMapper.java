/*
 * Maps one server tag item to a single tags row holding the id, the translated name, the catalog
 * id and the position from the translated view. The row is returned as a one-row TableRows.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;

import java.util.ArrayList;
import java.util.Map;

public final class TagMapper implements io.reactivex.rxjava3.functions.Function {
    public static final TagMapper INSTANCE = new TagMapper();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ValueMap valueMap = (ValueMap) obj;
        ValuesBuilder builderFor = a_2.i(valueMap, "tag");
        ArrayList arrayList = new ArrayList();
        TranslatedItem translations = BaseTable.Companion.translationsOf(valueMap);
        Long id = valueMap.getBoxedLong("id");
        // The ids are put straight into the builder's longs map rather than through putLong, and
        // the position goes straight into its ints map.
        Map longs = builderFor.longs;
        longs.put("_id", id);
        builderFor.putString("name", translations.getStringOrNull("name"));
        longs.put("catalog_id", valueMap.getBoxedLong("catalog_id"));
        // The position is taken from the translated view, not from the raw item.
        Integer position = translations.getPosition();
        builderFor.ints.put("position", position);
        arrayList.add(builderFor);
        return new TableRows("tags", arrayList);
    }
}
