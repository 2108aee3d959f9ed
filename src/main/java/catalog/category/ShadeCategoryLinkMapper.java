/*
 * Maps one shade-to-category link record into a single shade_cat_links row, using the same part_id
 * and part_cat_id columns as the accessory links.
 */
package catalog.category;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Function;

public final class ShadeCategoryLinkMapper implements Function {
    public static final ShadeCategoryLinkMapper INSTANCE = new ShadeCategoryLinkMapper();

    @Override
    public final Object apply(Object obj) {
        ValueMap response = (ValueMap) obj;
        ValuesBuilder fields = com.google.android.material.color.utilities.a_2.i(response, "shadeCategoryLink");
        ArrayList list = new ArrayList();
        // Example: id 4, shade_id 9 and shade_category_id 2 become _id 4, part_id 9 and
        // part_cat_id 2.
        fields.putLong("_id", response.getLongOrZero("id"));
        fields.putLong("part_id", response.getLongOrZero("shade_id"));
        fields.putLong("part_cat_id", response.getLongOrZero("shade_category_id"));
        list.add(fields);
        return new TableRows("shade_cat_links", list);
    }
}
