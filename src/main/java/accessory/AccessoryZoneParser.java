/*
 * Turns one API record into a single accessory_zone row wrapped in TableRows, and
 * AccessoryZoneTable maps each item of a response stream through it. It follows the same steps as
 * the location parser, except that the target id comes from zone_id and the rotation increment and
 * a price-category flag are read from the record. A record with an unparseable target type yields
 * no row, so the stream does not fail.
 */
package accessory;

import com.talrerel.osmose.core.model.enums.TargetOverrideType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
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
 * <p>Maps one API record to the rows of the accessory_zone table.</p>
 */
public final class AccessoryZoneParser implements Mapper {
    /**
     * Table that created this parser in processResponse.
     */
    public final AccessoryZoneTable table;

    @Override
    public Object apply(Object o) {
        ValueMap json = (ValueMap) o;
        ValuesBuilder row = com.google.android.material.color.utilities.a_2.i(json, "zoneOverride");
        ArrayList list = new ArrayList<>();
        TranslatedItem translated = BaseTable.Companion.translationsOf(json);
        String objectType;
        try {
            // An unrecognised modelable_type throws IllegalArgumentException, which ends the
            // mapping before any column is set.
            objectType = TargetOverrideType.safeFromValue(json.getString("modelable_type"));
        } catch (IllegalArgumentException e) {
            // Unknown target type: the record produces no row
            return new TableRows("accessory_zone", EmptyList.INSTANCE);
        }
        Long longValue = json.getLong("");
        Map longs = row.longs;
        longs.put("", longValue);
        longs.put("object_id", json.getLong("modelable_id"));
        row.putString("object_type", objectType);
        longs.put("target_id", json.getLong("zone_id"));
        row.putString("guidance", com.google.android.material.color.utilities.a_2.o(translated, "name", row, "name", "guidance"));
        String configTarget = translated.getStringOrNull("config_target");
        Float missing = null;
        List parts;
        String joinedTarget;
        // A null config_target stays null; otherwise each split piece is formatted by
        // ConfigTargetFormatter and the pieces are joined with "|".
        if (configTarget != null && (parts = StringsKt.split(configTarget, new char[]{}, false, 0)) != null) {
            joinedTarget = Iterables.joinToString((Iterable) parts, "|", null, null, 0, null, ConfigTargetFormatter.INSTANCE, 30, null);
        } else {
            joinedTarget = null;
        }
        row.putString("config_target", joinedTarget);
        BigDecimal decimal = json.getDecimal("rotation_increment");
        // The decimal is narrowed to a float, for example 15.0 becomes 15.0f, and an absent value
        // stores null.
        Float rotationIncrement = decimal != null ? Float.valueOf(decimal.floatValue()) : missing;
        row.floats.put("rotation_increment", rotationIncrement);
        // A record without is_visible_in_recap counts as visible, because true is the fallback.
        Boolean visibleInRecap = json.getBoolean("is_visible_in_recap", true);
        LinkedHashMap booleans = row.booleans;
        booleans.put("", visibleInRecap);
        com.google.android.material.color.utilities.a_2.s(json, "is_linked_using_price_categories", false, booleans, "");
        Integer position = translated.getPosition();
        // The position comes from the translated view, not from the raw record.
        row.integers.put("pos", position);
        // An accepted record always produces exactly one row.
        list.add(row);
        return new TableRows("accessory_zone", list);
    }

    public AccessoryZoneParser(AccessoryZoneTable table) {
        this.table = table;
    }
}
