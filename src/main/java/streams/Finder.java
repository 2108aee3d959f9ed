package streams;

/** Searches a sequence. */
public final class Finder {
    private Finder() {
    }

    /** The first value of values that condition keeps; null for none. */
    public static Object findFirst(final Condition condition, final Iterable values) {
        for (final Object value : values) {
            if (condition.test(value)) {
                return value;
            }
        }
        return null;
    }
}
