package util;

/**
 * Steps of a field-by-field hash code and equality.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * hash carried over one more field: 31 times hash plus value's hash code (0 for null).
     */
    public static int hash(int hash, Object value) {
        return 31 * hash + (value != null ? value.hashCode() : 0);
    }

    /**
     * Null-safe equality: true when both are null or a.equals(b).
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
