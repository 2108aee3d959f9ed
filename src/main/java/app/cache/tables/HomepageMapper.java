/*
 * Turns one server homepage item into two TableRows. The first holds a single homepages row with
 * the id, position and name. The second holds a homepage_shortcuts row for each entry of the
 * item's shortcuts list. Both are emitted as one Flowable, homepages first and then
 * homepage_shortcuts.
 */
package app.cache.tables;

import y5.PhotoStyle;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HomepageMapper implements io.reactivex.rxjava3.functions.Function {
    public static final HomepageMapper INSTANCE = new HomepageMapper();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        ValueMap valueMap = (ValueMap) obj;
        Intrinsics.checkNotNullParameter(valueMap, "homepage");
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ValuesBuilder valuesBuilder = new ValuesBuilder();
        valuesBuilder.putLong("_id", valueMap.getBoxedLong("id"));
        // putInt takes the value first and the column name second, the opposite order from putLong
        // and putString.
        valuesBuilder.putInt(valueMap.getIntOrZero("position"), "position");
        valuesBuilder.putString("name", valueMap.getNonBlankString("name"));
        arrayList2.add(valuesBuilder);
        // Each shortcut map is wrapped in its own ValueMap so that it gets its own translated
        // view. A shortcuts list with no entries still yields a homepage_shortcuts TableRows, just
        // with no rows.
        for (Map map : (List<Map>) valueMap.getList("shortcuts")) {
            ValuesBuilder valuesBuilder2 = new ValuesBuilder();
            ValueMap valueMap2 = new ValueMap(map, false);
            TranslatedItem translations = BaseTable.Companion.translationsOf(valueMap2);
            valuesBuilder2.putLong("_id", valueMap2.getBoxedLong("id"));
            valuesBuilder2.putString("subtitle", a_2.o(translations, "title", valuesBuilder2, "title", "subtitle"));
            String str = PhotoStyle.FIT_CENTER.serverValue();
            Intrinsics.checkNotNullExpressionValue(str, "FIT_CENTER.serverValue()");
            // When a shortcut has no photo_scale_policy, FIT_CENTER's server value is used, and
            // the string is stored as the server value of what PhotoStyle.safeFromValue returns.
            valuesBuilder2.putString("photo_scale_policy", PhotoStyle.safeFromValue(valueMap2.getStringOrDefault("photo_scale_policy", str)).serverValue());
            valuesBuilder2.putLong("category_id", a_2.k(valueMap2, "homepage_id", valuesBuilder2, "homepage_id", "category_id"));
            // A shortcut with no type is stored with the type "category".
            valuesBuilder2.putString("type", valueMap2.getStringOrDefault("type", "category"));
            arrayList.add(valuesBuilder2);
        }
        // The homepages rows go before the shortcut rows in the emitted order.
        return io.reactivex.rxjava3.core.Flowable.fromArray(new TableRows[]{new TableRows("homepages", arrayList2), new TableRows("homepage_shortcuts", arrayList)});
    }
}
