/*
 * Turns one category record from the API into a one-row TableRows for the owning table. Name and
 * position come from the record's translations, and the other columns come from the record itself.
 */
package catalog.category;

import app.cache.tables.BaseTable;
import app.cache.tables.TranslatedItem;
import app.cache.tables.TranslationUtils;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

import java.util.ArrayList;
import java.util.Map;

import y5.PhotoStyle;

import io.reactivex.rxjava3.functions.Function;

public final class PartCategoryMapper implements Function {
    public final AbstractCategoryTable table;

    public PartCategoryMapper(AbstractCategoryTable table) {
        this.table = table;
    }

    @Override
    public final Object apply(Object obj) {
        ValueMap valueMap = (ValueMap) obj;
        ValuesBuilder fields = com.google.android.material.color.utilities.a_2.i(valueMap, "partCategory");
        TranslatedItem fields2 = BaseTable.Companion.translationsOf(valueMap);
        ArrayList list = new ArrayList();
        Long id = valueMap.getLongOrZero("id");
        Map putLong = (Map)fields.longs;
        putLong.put("_id", id);
        putLong.put("catalog_id", valueMap.getLongOrZero("catalog_id"));
        // parent_id stays a boxed Long, put straight into the long map, so a null from
        // getBoxedLong reaches the nullable column.
        Long parent_id = valueMap.getBoxedLong("parent_id");
        putLong.put("parent_id", parent_id);
        fields.putString("name", fields2.getStringOrNull("name"));
        fields.putString("reference", valueMap.getStringOrDefault("reference", ""));
        String serverValue = PhotoStyle.PARENT_POLICY.serverValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serverValue, "PARENT_POLICY.serverValue()");
        // The policy is read with PARENT_POLICY's server value as the default and passed through
        // safeFromValue. The stored text is the server value of whichever PhotoStyle that returns,
        // not the raw field.
        PhotoStyle photoStyle = PhotoStyle.safeFromValue(valueMap.getStringOrDefault("photo_scale_policy", serverValue));
        fields.putString("photo_style", photoStyle.serverValue());
        Integer position = fields2.getPosition();
        Map putInt = (Map)fields.ints;
        putInt.put("position", position);
        list.add(fields);
        return new TableRows(this.table.getTableName(), list);
    }
}
