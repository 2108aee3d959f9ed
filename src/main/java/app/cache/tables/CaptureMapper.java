/*
 * Turns one capture payload, a ValueMap, into a single row for the server_captures table, wrapped
 * in a TableRows, so it can be passed to map on an RxJava stream of payloads. Values go into the
 * builder's long, double and int maps by column name. The translated fields are read through a
 * TranslatedItem built from the same payload.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.RowHelpers;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Map;

public final class CaptureMapper implements Function {

    public static final CaptureMapper INSTANCE = new CaptureMapper();

    @Override // functions.Function
    public Object apply(Object obj) {
        ValueMap capture = (ValueMap) obj;
        ValuesBuilder valuesBuilder = RowHelpers.newValuesBuilder(capture, "capture");
        ArrayList arrayList = new ArrayList();
        TranslatedItem translationsOf = BaseTable.Companion.translationsOf(capture);
        Map longValues = valuesBuilder.longValues;
        longValues.put("_id", capture.getBoxedLong("id"));
        // The description column is filled with what RowHelpers.putStringAndGet returns when given
        // the translations, the name key, the builder and the name and description column names.
        valuesBuilder.putString("description", RowHelpers.putStringAndGet(translationsOf, "name", valuesBuilder, "name", "description"));
        longValues.put("catalog_id", capture.getBoxedLong("catalog_id"));
        Map doubleValues = valuesBuilder.doubleValues;
        // The camera is stored as plain doubles: focal length, sensor height, a position with x, y
        // and z, and a rotation with four components, w first.
        doubleValues.put("focal_length", capture.getDoubleOrZero("focal_length"));
        doubleValues.put("sensor_height", capture.getDoubleOrZero("sensor_height"));
        doubleValues.put("position_x", capture.getDoubleOrZero("position_x"));
        doubleValues.put("position_y", capture.getDoubleOrZero("position_y"));
        doubleValues.put("position_z", capture.getDoubleOrZero("position_z"));
        doubleValues.put("rotation_w", capture.getDoubleOrZero("rotation_w"));
        doubleValues.put("rotation_x", capture.getDoubleOrZero("rotation_x"));
        doubleValues.put("rotation_y", capture.getDoubleOrZero("rotation_y"));
        doubleValues.put("rotation_z", capture.getDoubleOrZero("rotation_z"));
        // The position is read through the translated item, so it comes from the chosen language
        // when that language holds it, and is 0 when no item resolves.
        valuesBuilder.intValues.put("position", translationsOf.getPosition());
        arrayList.add(valuesBuilder);
        // The list passed to TableRows holds exactly this one builder.
        return new TableRows("server_captures", arrayList);
    }
}
