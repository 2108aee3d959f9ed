package accessory;

import com.talrerel.osmose.core.model.enums.TargetOverrideType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collections.EmptyItems;
import collections.Iterables;
import formatting.ConfigTargetFormatter;
import functions.Mapper;
import json.JsonRecord;
import json.RowValues;
import app.sqlquery.TableRows;
import sync.SyncTable;
import sync.SyncTableCompanion;
import sync.TranslatedJson;
import text.Strings;

/**
 * <p>Maps one API record to the rows of the accessory_zone table.</p>
 */
public final class AccessoryZoneParser implements Mapper {
    public final AccessoryZoneTable table;

    @Override
    public Object apply(Object o) {
        JsonRecord json = (JsonRecord) o;
        RowValues row = com.google.android.material.color.utilities.a_2.i(json, "zoneOverride");
        ArrayList list = new ArrayList<>();
        TranslatedJson translated = SyncTableCompanion.translationsFor(SyncTable.Companion, json, null, false, 3, null);
        String objectType;
        try {
            objectType = TargetOverrideType.safeFromValue(json.getString("modelable_type"));
        } catch (IllegalArgumentException e) {
            // Unknown target type: the record produces no row
            return new TableRows("accessory_zone", EmptyItems.INSTANCE);
        }
        Long longValue = json.getLong("");
        Map longs = row.longs;
        longs.put("", longValue);
        longs.put("object_id", json.getLong("modelable_id"));
        row.putString("object_type", objectType);
        longs.put("target_id", json.getLong("zone_id"));
        row.putString("guidance", com.google.android.material.color.utilities.a_2.o(translated, "name", row, "name", "guidance"));
        String configTarget = translated.getTranslatedString("config_target");
        Float missing = null;
        List parts;
        String joinedTarget;
        if (configTarget != null && (parts = Strings.split(configTarget, new char[]{}, false, 0, 6, null)) != null) {
            joinedTarget = Iterables.joinToString((Iterable) parts, "|", null, null, 0, null, ConfigTargetFormatter.INSTANCE, 30, null);
        } else {
            joinedTarget = null;
        }
        row.putString("config_target", joinedTarget);
        BigDecimal decimal = json.getDecimal("rotation_increment");
        Float rotationIncrement = decimal != null ? Float.valueOf(decimal.floatValue()) : missing;
        row.floats.put("rotation_increment", rotationIncrement);
        Boolean visibleInRecap = json.getBoolean("is_visible_in_recap", true);
        LinkedHashMap booleans = row.booleans;
        booleans.put("", visibleInRecap);
        com.google.android.material.color.utilities.a_2.s(json, "is_linked_using_price_categories", false, booleans, "");
        Integer position = translated.getPosition();
        row.integers.put("pos", position);
        list.add(row);
        return new TableRows("accessory_zone", list);
    }

    public AccessoryZoneParser(AccessoryZoneTable table) {
        this.table = table;
    }
}
