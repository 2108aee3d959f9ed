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

    /** Compares two ints: negative, zero or positive as a is below, equal to or above b. */
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /** Compares two texts, ignoring case; null comes first. */
    public static int compareStrings(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareToIgnoreCase(b);
    }

    /** Compares two comparable values; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return ((Comparable) a).compareTo(b);
    }

    /**
     * Gives callback the items of list in order, as consecutive sub-lists of at most size items
     * (the last may be shorter); an empty list gives nothing.
     */
    public static void forEachChunk(java.util.List list, int size, z5.b_2 callback) {
        if (size <= 0) {
            throw new IllegalArgumentException("Chunk size must be positive: " + size);
        }
        for (int start = 0; start < list.size(); start += size) {
            callback.call(list.subList(start, Math.min(start + size, list.size())));
        }
    }
}
