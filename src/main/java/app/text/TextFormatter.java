package app.text;

/**
 * Joins three values into one text, each written as String.valueOf writes it (so null gives
 * "null"). A StringBuilder given first is appended to and its whole text returned.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(final Object first, final Object second, final Object third) {
        final StringBuilder builder = first instanceof StringBuilder
                ? (StringBuilder) first : new StringBuilder(String.valueOf(first));
        return builder.append(second).append(third).toString();
    }

    /** For example "u_ponctualLight[", 2, "].color" gives "u_ponctualLight[2].color". */
    public static String format(final Object first, final Object second, final Object third) {
        return concat(first, second, third);
    }

    /** The duration appended to builder followed by its unit, e.g. 120 and " ms" give "120 ms". */
    public static String formatDuration(final StringBuilder builder, final long duration, final String unit) {
        return builder.append(duration).append(unit).toString();
    }
}
