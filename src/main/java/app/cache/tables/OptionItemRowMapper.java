package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

/**
 * Maps one option item (what an option applies to: its link type, the furniture reference, and
 * the item's reference and categories) to one option_items row.
 */
public final class OptionItemRowMapper implements Function {
    public static final OptionItemRowMapper INSTANCE = new OptionItemRowMapper();

    @Override
    public Object apply(Object obj) {
        ValueMap item = (ValueMap) obj;
        ValuesBuilder values = new ValuesBuilder();
        values.putLong("_id", item.getBoxedLong("id"));
        values.putString("link_type", item.getNonBlankString("link_type"));
        values.putString("furniture_reference", item.getNonBlankString("furniture_reference"));
        values.putString("item_reference", item.getNonBlankString("item_reference"));
        values.putString("item_categories", item.getNonBlankString("item_categories"));
        ArrayList rows = new ArrayList(1);
        rows.add(values);
        return new TableRows("option_items", rows);
    }
}
