package app.util;

/**
 * Checks on the values the dimension code reads.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * value itself, once checked not null.
     *
     * @param what names the value in the error
     * @throws NullPointerException when value is null
     */
    public static <T> T notNull(final T value, final Object what) {
        if (value == null) {
            throw new NullPointerException("Required value was null: " + what);
        }
        return value;
    }
}
