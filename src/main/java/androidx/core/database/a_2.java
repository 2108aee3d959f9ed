package androidx.core.database;

/**
 * The app's own string and hash helpers (not part of AndroidX).
 */
public final class a_2 {
    private a_2() {
    }

    /** prefix, then value, then suffix, as one string (a null value reads "null"). */
    public static String u(final String prefix, final String value, final char suffix) {
        return prefix + value + suffix;
    }

    /** Same as {@link HashHelper#combine(Object, int, int)}. */
    public static int g(final Object value, final int hash, final int multiplier) {
        return HashHelper.combine(value, hash, multiplier);
    }
}
