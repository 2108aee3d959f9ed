package androidx.core.database;

/**
 * A step of a field-by-field hash code (the app's own helper).
 */
public final class HashHelper {
    private HashHelper() {
    }

    /**
     * (hash plus value's hash code, 0 for null) times multiplier: adds value as one more field and
     * makes room for the next.
     */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + (value != null ? value.hashCode() : 0)) * multiplier;
    }
}
