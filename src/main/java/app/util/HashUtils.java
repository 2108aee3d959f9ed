package app.util;

import java.util.UUID;

/**
 * Steps of a field-by-field hash code and equality, and unique names for the files the app
 * writes.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * hash carried over one more field: 31 times hash plus value's hash code (0 for null).
     */
    public static int combine(int hash, Object value) {
        return 31 * hash + (value != null ? value.hashCode() : 0);
    }

    public static int hash(int hash, Object value) {
        return combine(hash, value);
    }

    /**
     * Null-safe equality: true when both are null or a.equals(b).
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A file name that no other file of the app has: a random UUID followed by extension (with
     * its dot, such as ".jpg").
     */
    public static String uniqueFileName(String extension) {
        return UUID.randomUUID().toString() + extension;
    }

    /**
     * A unique name for an image file (see uniqueFileName).
     */
    public static String imageFileName(String extension) {
        return uniqueFileName(extension);
    }
}
