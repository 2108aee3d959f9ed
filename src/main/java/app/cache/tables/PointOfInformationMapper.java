/*
 * Converts one point-of-information record into rows for two tables. It writes one row to
 * points_of_information, plus one row to point_of_information_links for each string in
 * internal_pois, all keyed by the record's id. Unlike the single-table mappers, it returns a
 * Flowable that emits both TableRows.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

import java.util.ArrayList;
import java.util.List;

public final class PointOfInformationMapper implements io.reactivex.rxjava3.functions.Function {
    public static final PointOfInformationMapper INSTANCE = new PointOfInformationMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap pointOfInformation = (ValueMap) obj;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ValuesBuilder poiValues = new ValuesBuilder();
        Long boxedLong = pointOfInformation.getBoxedLong("id");
        // A missing id throws NullPointerException on unboxing. The same value becomes the main
        // row's _id and every link's poi_id.
        long longValue = boxedLong;
        poiValues.long_("_id", longValue);
        poiValues.string("name", pointOfInformation.getNonBlankString("name"));
        poiValues.string("description", pointOfInformation.getNonBlankString("description"));
        poiValues.long_("catalog_id", pointOfInformation.getBoxedLong("catalog_id"));
        arrayList.add(poiValues);
        // Example: internal_pois ["a","b"] with id 7 gives link rows (7,"a") and (7,"b"). An empty
        // list still emits an empty point_of_information_links TableRows.
        for (String str : (List<String>) pointOfInformation.getList("internal_pois")) {
            ValuesBuilder linkValues = new ValuesBuilder();
            linkValues.long_("poi_id", longValue);
            linkValues.string("internal_poi", str);
            arrayList2.add(linkValues);
        }
        return io.reactivex.rxjava3.core.Flowable.fromArray(new TableRows[]{new TableRows("points_of_information", arrayList),
                new TableRows("point_of_information_links", arrayList2)});
    }
}
