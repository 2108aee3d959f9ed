/*
 * Maps one furniture variant payload into a single furniture_variants row, for use as an RxJava
 * map function. The id and the reference, which defaults to an empty string, come straight from
 * the payload. The name and the position are read through a TranslatedItem, so they follow the
 * preferred or fallback language whenever that language holds them.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

public final class FurnitureVariantMapper implements Function {

    public static final FurnitureVariantMapper INSTANCE = new FurnitureVariantMapper();

    @Override // functions.Function
    public Object apply(Object obj) {
        ValueMap variant = (ValueMap) obj;
        ArrayList arrayList = new ArrayList();
        ValuesBuilder valuesBuilder = new ValuesBuilder();
        TranslatedItem translationsOf = BaseTable.Companion.translationsOf(variant);
        valuesBuilder.longValues.put("_id", variant.getBoxedLong("id"));
        valuesBuilder.putString("name", translationsOf.getString("name"));
        valuesBuilder.putString("reference", variant.getStringOrDefault("reference", ""));
        valuesBuilder.intValues.put("position", translationsOf.getPosition());
        arrayList.add(valuesBuilder);
        return new TableRows("furniture_variants", arrayList);
    }
}
