/*
 * Collects column values for one row, split by type into six insertion-ordered maps; the six other
 * map fields are aliases of those same map objects. put picks the map from the value's runtime
 * type, while the typed putters each write one map directly. RefreshDateMapper, for example, puts
 * a string table_name and a long timestamp.
 */
package app.sqlquery;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ValuesBuilder {

    public final LinkedHashMap booleans;
    public final LinkedHashMap doubles;
    public final LinkedHashMap files;
    public final LinkedHashMap ints;
    public final LinkedHashMap longs;
    public final LinkedHashMap strings;
    /**
     * The same maps under their longer names.
     */
    public final LinkedHashMap booleanValues;
    public final LinkedHashMap doubleValues;
    public final LinkedHashMap intValues;
    public final LinkedHashMap longValues;
    /**
     * integers and intValues both share ints, so a value put under any of the three names shows
     * under all of them.
     */
    public final LinkedHashMap integers;
    /** The real-number map, for float columns (stored as doubles). */
    public final LinkedHashMap floats;

    public ValuesBuilder() {
        this.ints = new LinkedHashMap();
        this.strings = new LinkedHashMap();
        this.longs = new LinkedHashMap();
        this.doubles = new LinkedHashMap();
        this.files = new LinkedHashMap();
        this.booleans = new LinkedHashMap();
        this.booleanValues = this.booleans;
        this.doubleValues = this.doubles;
        this.intValues = this.ints;
        this.longValues = this.longs;
        this.integers = this.ints;
        this.floats = this.doubles;
    }

    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Repeating a key replaces its value but keeps the key's first position, as LinkedHashMap
        // does.
        this.strings.put(key, value);
    }

    public final void string(String key, String value) {
        putString(key, value);
    }

    /**
     * Unlike the other putters, the value comes before the key here.
     */
    public final void putInt(Integer num, String key) {
        this.ints.put(key, num);
    }

    public final void putBoolean(String key, Boolean bool) {
        this.booleans.put(key, bool);
    }

    public final void putDouble(String key, Double d) {
        this.doubles.put(key, d);
    }

    public final void putLong(String key, Long l) {
        this.longs.put(key, l);
    }

    public final void long_(String key, Long l) {
        putLong(key, l);
    }

    public final void bool(String key, Boolean bool) {
        putBoolean(key, bool);
    }

    /**
     * This builder, for the callers that put into its values by name.
     */
    public final ValuesBuilder getValues() {
        return this;
    }

    /**
     * Puts value into the map of its type: text, Long, Integer, Double (any other number as a
     * double), Boolean or File. A null value is stored as a NULL text.
     */
    public final void put(String key, Object value) {
        // Text is stored as its toString, so a StringBuilder is saved as a String.
        if (value == null || value instanceof CharSequence) {
            this.strings.put(key, value == null ? null : value.toString());
        } else if (value instanceof Long) {
            // Long and Integer are tested before the general Number case, so they keep their type
            // while Short, Float or BigDecimal are widened to double.
            this.longs.put(key, value);
        } else if (value instanceof Integer) {
            this.ints.put(key, value);
        } else if (value instanceof Number) {
            this.doubles.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            this.booleans.put(key, value);
        } else if (value instanceof java.io.File) {
            this.files.put(key, value);
        } else {
            // Any other type, such as a Date, throws IllegalArgumentException naming the key and
            // the class.
            throw new IllegalArgumentException("Unsupported value type for " + key + " : " + value.getClass());
        }
    }
}
