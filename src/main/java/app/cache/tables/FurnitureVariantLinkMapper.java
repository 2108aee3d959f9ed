/*
 * Maps one furniture-variant link payload into a single furniture_variants_link row holding the
 * furniture id, the variant id and an is_default flag, wrapped in a TableRows for use as an RxJava
 * map function. The payload's id goes to RowHelpers together with the builder and the _id and
 * furniture_id column names, and the value it returns is stored as furniture_id.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.RowHelpers;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

public final class FurnitureVariantLinkMapper implements Function {

    public static final FurnitureVariantLinkMapper INSTANCE = new FurnitureVariantLinkMapper();

    @Override // functions.Function
    public Object apply(Object obj) {
        ValueMap link = (ValueMap) obj;
        ArrayList arrayList = new ArrayList();
        ValuesBuilder valuesBuilder = new ValuesBuilder();
        valuesBuilder.putLong("furniture_id", RowHelpers.putLongAndGet(link, "id", valuesBuilder, "_id", "furniture_id"));
        valuesBuilder.putLong("variant_id", link.getBoxedLong("furniture_variant_id"));
        valuesBuilder.putBoolean("is_default", link.getBooleanOrFalse("is_default"));
        arrayList.add(valuesBuilder);
        return new TableRows("furniture_variants_link", arrayList);
    }
}
