/*
 * Reads typed settings from the inherited cache by key, falling back to the caller's default when
 * get returns null or a value of another type.
 */
package app.settings;

import app.cache.ResourceCache;

/**
 * The engine's settings, by name, read with a default for settings never set.
 */
public class SettingsStore extends ResourceCache {
    public boolean getBoolean(final String key, final boolean defaultValue) {
        final Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(final String key, final int defaultValue) {
        final Object value = get(key);
        // Any Number is accepted, so a stored 2.7f reads as 2 after truncation.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public float getFloat(final String key, final float defaultValue) {
        final Object value = get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public String getString(final String key, final String defaultValue) {
        final Object value = get(key);
        // Null or non-String values, such as a stored Integer, yield defaultValue.
        return value instanceof String ? (String) value : defaultValue;
    }
}
