package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the engine keeps by key for as long as it runs.
 */
public class ResourceCache {
    private final Map<String, Object> values = new HashMap<>();

    /** The value kept under key, or null. */
    public Object get(final String key) {
        return values.get(key);
    }

    /** Keeps value under key; a null value forgets the key. */
    public void put(final String key, final Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public boolean contains(final String key) {
        return values.containsKey(key);
    }

    public void remove(final String key) {
        values.remove(key);
    }

    public void clear() {
        values.clear();
    }
}
