/*
 * Wraps a map of loosely typed values and reads them back as strings, numbers, booleans, lists or
 * maps. With normalize set, the constructor first rewrites every number and boolean, including
 * those nested in lists and maps, to BigDecimal, so the numeric readers can cast stored values
 * directly; text that looks like a number is parsed on read. Absent keys give null, zero, false,
 * an empty list or an empty map depending on the reader.
 */
package app.sqlquery;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import text.NumberPatterns;
import kotlin.text.StringsKt;

/**
 * Map of raw values read by key, with typed accessors.
 */
public final class ValueMap implements Serializable {

    public final Map<String, Object> values;

    /**
     * With normalize false, a key read through getDecimal must hold BigDecimal, text or null, or
     * the cast there throws ClassCastException.
     */
    public ValueMap(Map<String, Object> map, boolean normalize) {
        Intrinsics.checkNotNullParameter(map, "values");
        this.values = map;
        if (normalize) {
            // The top-level map is changed in place, so the returned value can be ignored; the
            // caller's own map ends up normalized.
            normalizeValue(map);
        }
    }

    /**
     * Turns numbers and booleans into BigDecimal, recursing into lists and maps; maps are updated in place.
     */
    public static Object normalizeValue(Object obj) {
        if (obj == null || obj instanceof CharSequence) {
            return obj;
        }
        if (obj instanceof Number) {
            // Numbers pass through double first, so Integer 3 becomes 3 and Float 0.5f becomes
            // exactly 0.5.
            return new BigDecimal(((Number) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BigDecimal(((Boolean) obj).booleanValue() ? 1 : 0);
        }
        if (obj instanceof List) {
            Iterable<Object> iterable = (List) obj;
            // A list is rebuilt as a new ArrayList rather than edited, and the enclosing map entry
            // is set to that copy.
            ArrayList arrayList = new ArrayList();
            for (Object next : iterable) {
                arrayList.add(normalizeValue(next));
            }
            return arrayList;
        } else if (obj instanceof Map) {
            // Accepts Java maps and Kotlin mutable maps; a Kotlin read-only map fails with
            // ClassCastException because its entries cannot be rewritten.
            if (!(obj instanceof KMappedMarker) || (obj instanceof KMutableMap)) {
                Map map;
                try {
                    map = (Map) obj;
                } catch (ClassCastException e) {
                    throw e;
                }
                Iterable<Object> entries = (Set) map.entrySet();
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Nested maps come back as the same instance, so setValue leaves them in place
                    // while their own entries are rewritten.
                    entry.setValue(normalizeValue(entry.getValue()));
                }
                return map;
            } else {
                TypeIntrinsics.throwCce(obj, "kotlin.collections.MutableMap");
                throw null;
            }
        } else {
            // Any other type, such as a Character or a Date, stops normalization with
            // IllegalArgumentException naming its simple class.
            throw new IllegalArgumentException("Unknown toConvert type : " + obj.getClass().getSimpleName());
        }
    }

    public final BigDecimal getDecimal(String key) {
        Object obj = this.values.get(key);
        // Null and stored BigDecimal values are returned as they are; any other non-text value
        // makes the cast throw ClassCastException.
        if (!(obj instanceof CharSequence)) {
            return (BigDecimal) obj;
        }
        // Text is parsed only when it looks like a number.
        String text = obj.toString();
        Double parsed;
        try {
            parsed = NumberPatterns.VALUE.matches(text) ? Double.valueOf(Double.parseDouble(text)) : null;
        } catch (NumberFormatException e) {
            parsed = null;
        }
        if (parsed != null) {
            // For example "12.5", if NumberPatterns.VALUE accepts it, gives BigDecimal 12.5; text
            // the pattern rejects, or that Double cannot parse, gives null.
            return new BigDecimal(parsed.doubleValue());
        }
        return null;
    }

    public final boolean getBoolean(String id, boolean defaultValue) {
        int nonZero;
        Intrinsics.checkNotNullParameter(id, "id");
        BigDecimal decimal = getDecimal(id);
        if (decimal != null) {
            // intValue truncates, so 0.7 reads as false and -2 as true; an absent key or
            // unparseable text gives defaultValue.
            if (decimal.intValue() != 0) {
                nonZero = 1;
            } else {
                nonZero = 0;
            }
            if (nonZero != 0) {
                return true;
            }
            return false;
        }
        return defaultValue;
    }

    public final Map getMap(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Map map = (Map) this.values.get(id);
        // An absent key gives a fresh LinkedHashMap that is not stored, so writes to it never
        // reach values.
        return map == null ? new LinkedHashMap() : map;
    }

    public final String getString(String key) {
        Object obj = this.values.get(key);
        if (obj == null || obj instanceof String) {
            return (String) obj;
        }
        // Non-text values use toString, so a normalized BigDecimal comes back as its decimal text.
        return obj.toString();
    }

    public final String getStringOrEmpty(String key) {
        return getStringOrDefault(key, "");
    }

    public final String getNonBlankString(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        String string = getString(id);
        // Blank means empty or whitespace only, so "  " gives null just like an absent key.
        if (string == null || StringsKt.isBlank(string)) {
            return null;
        }
        return string;
    }

    public final String getStringOrDefault(String key, String defaultValue) {
        String string = getString(key);
        if (string == null || StringsKt.isBlank(string)) {
            return defaultValue;
        }
        return string;
    }

    public final boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public final Double getDoubleOrNull(String key) {
        BigDecimal decimal = getDecimal(key);
        return decimal != null ? Double.valueOf(decimal.doubleValue()) : null;
    }

    public final double getDouble(String key) {
        BigDecimal decimal = getDecimal(key);
        return decimal != null ? decimal.doubleValue() : 0.0;
    }

    public final int getInt(String key) {
        BigDecimal decimal = getDecimal(key);
        // Absent or unparseable values read as 0; present ones truncate, so 3.9 gives 3.
        return (decimal == null ? BigDecimal.ZERO : decimal).intValue();
    }

    public final Long getLongOrNull(String key) {
        BigDecimal decimal = getDecimal(key);
        return decimal != null ? Long.valueOf(decimal.longValue()) : null;
    }

    public final long getLong(String key) {
        BigDecimal decimal = getDecimal(key);
        return decimal != null ? decimal.longValue() : 0L;
    }

    public final List getList(String key) {
        List list = (List) this.values.get(key);
        // An absent key gives EmptyList.INSTANCE; a stored non-list value throws
        // ClassCastException.
        return list == null ? EmptyList.INSTANCE : list;
    }

    public final List getValueList(String key) {
        // Behaves exactly like getList.
        List list = (List) this.values.get(key);
        return list == null ? EmptyList.INSTANCE : list;
    }

    /**
     * Shorter and older names of the readers above, kept for the mappers that call them.
     */
    public final Long getBoxedLong(String key) {
        return getLongOrNull(key);
    }

    public final long getLongOrZero(String key) {
        return getLong(key);
    }

    public final int getIntOrZero(String key) {
        return getInt(key);
    }

    public final Double getBoxedDouble(String key) {
        return getDoubleOrNull(key);
    }

    public final double getDoubleOrZero(String key) {
        return getDouble(key);
    }

    public final double getDoubleOrDefault(String key, double defaultValue) {
        Double value = getDoubleOrNull(key);
        // defaultValue is used only when getDoubleOrNull finds nothing usable; a stored 0 still
        // returns 0.0.
        return value != null ? value.doubleValue() : defaultValue;
    }

    public final boolean getBooleanOrFalse(String key) {
        return getBoolean(key, false);
    }

    /**
     * Same as getStringOrNull.
     */
    public final String asStringOrNull(String key) {
        return getStringOrNull(key);
    }

    public final String getStringOrNull(String key) {
        return getString(key);
    }

    public final List getListOrEmpty(String key) {
        return getList(key);
    }
}
