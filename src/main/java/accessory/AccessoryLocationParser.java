/*
 * Turns one API record, a ValueMap, into a single accessory_location row wrapped in TableRows, and
 * AccessoryLocationTable applies it to each item of an API response stream. The row is filled
 * column by column, partly from the raw record and partly from its translated view. A record whose
 * target type cannot be parsed yields an empty row list, so the stream does not fail.
 */
package accessory;

import com.talrerel.osmose.core.model.enums.TargetOverrideType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import collections.Iterables;
import formatting.ConfigTargetFormatter;
import functions.Mapper;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import app.sqlquery.TableRows;
import app.cache.tables.BaseTable;
import app.cache.tables.TranslatedItem;
import kotlin.text.StringsKt;

/**
 * <p>Maps one API record to the rows of the accessory_location table.</p>
 */
public final class AccessoryLocationParser implements Mapper {
    /**
     * Table that built this parser in processResponse.
     */
    public final AccessoryLocationTable table;

    @Override
    public Object apply(Object o) {
        ValueMap json = (ValueMap) o;
        ValuesBuilder row = com.google.android.material.color.utilities.a_2.i(json, "locationOverride");
        ArrayList list = new ArrayList<>();
        TranslatedItem translated = BaseTable.Companion.translationsOf(json);
        String objectType;
        try {
            // safeFromValue throws IllegalArgumentException for an unrecognised modelable_type; it
            // is caught below before any column is written.
            objectType = TargetOverrideType.safeFromValue(json.getString("modelable_type"));
        } catch (IllegalArgumentException e) {
            // Unknown target type: the record produces no row
            return new TableRows("accessory_location", EmptyList.INSTANCE);
        }
        Long longValue = json.getLong("");
        Map longs = row.longs;
        longs.put("", longValue);
        longs.put("object_id", json.getLong("modelable_id"));
        row.putString("object_type", objectType);
        longs.put("target_id", json.getLong("accessorization_location_id"));
        row.putString("guidance", com.google.android.material.color.utilities.a_2.o(translated, "name", row, "name", "guidance"));
        String configTarget = translated.getStringOrNull("config_target");
        List parts;
        String joinedTarget;
        // Only a non-null config_target is split; each piece passes through ConfigTargetFormatter
        // and the pieces are joined with "|", so a missing value leaves the column null.
        if (configTarget != null && (parts = StringsKt.split(configTarget, new char[]{}, false, 0)) != null) {
            joinedTarget = Iterables.joinToString((Iterable) parts, "|", null, null, 0, null, ConfigTargetFormatter.INSTANCE, 30, null);
        } else {
            joinedTarget = null;
        }
        row.putString("config_target", joinedTarget);
        // A record without is_visible_in_recap counts as visible, because true is passed as the
        // fallback.
        Boolean visibleInRecap = json.getBoolean("is_visible_in_recap", true);
        Map booleans = row.booleans;
        booleans.put("", visibleInRecap);
        Integer position = translated.getPosition();
        Map integers = row.integers;
        integers.put("pos", position);
        booleans.put("", Boolean.FALSE);
        // Location rows carry no rotation increment, unlike zone rows, so the column is written as
        // null.
        integers.put("rotation_increment", null);
        // An accepted record always yields exactly one row.
        list.add(row);
        return new TableRows("accessory_location", list);
    }

    public AccessoryLocationParser(AccessoryLocationTable table) {
        this.table = table;
    }
}
