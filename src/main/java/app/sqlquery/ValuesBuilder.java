package app.sqlquery;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ValuesBuilder {

    /**
     * One insertion-ordered map per value type; a second put with a key replaces its value, and
     * one key may sit in several maps.
     */
    public final LinkedHashMap booleans;
    public final LinkedHashMap doubles;
    public final LinkedHashMap files;
    public final LinkedHashMap ints;
    public final LinkedHashMap longs;
    public final LinkedHashMap strings;

    public ValuesBuilder() {
        this.ints = new LinkedHashMap();
        this.strings = new LinkedHashMap();
        this.longs = new LinkedHashMap();
        this.doubles = new LinkedHashMap();
        this.files = new LinkedHashMap();
        this.booleans = new LinkedHashMap();
    }

    public final void putString(String key, String value) {
        // Only the key of putString is null-checked; null values are stored as given.
        Intrinsics.checkNotNullParameter(key, "key");
        this.strings.put(key, value);
    }

    /**
     * The value comes before the key here, unlike the other put methods.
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
}
