/*
 * Maps one accessory-to-category link record into a single row for acc_cat_l, reusing the generic
 * part_id and part_cat_id columns.
 */
package catalog.category;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Function;

public final class AccessoryCategoryLinkMapper implements Function {
    public static final AccessoryCategoryLinkMapper INSTANCE = new AccessoryCategoryLinkMapper();

    @Override
    public final Object apply(Object obj) {
        ValueMap response = (ValueMap) obj;
        ValuesBuilder fields = com.google.android.material.color.utilities.a_2.i(response, "accessoryCategoryLink");
        ArrayList list = new ArrayList();
        // Example: id 7, accessory_id 3 and accessory_category_id 12 become _id 7, part_id 3 and
        // part_cat_id 12.
        fields.putLong("_id", response.getLongOrZero("id"));
        fields.putLong("part_id", response.getLongOrZero("accessory_id"));
        fields.putLong("part_cat_id", response.getLongOrZero("accessory_category_id"));
        list.add(fields);
        return new TableRows("acc_cat_l", list);
    }
}
