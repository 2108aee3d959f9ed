package text;

/**
 * Joins values into text, each written with String.valueOf (so null gives "null").
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /**
     * Appends value and then end to builder, and returns the builder's text.
     */
    public static String appendToString(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        return appendToString(builder, value, end);
    }

    /**
     * Appends the three values to builder in order and returns it.
     */
    public static StringBuilder appendAll(StringBuilder builder, Object first, Object second, Object third) {
        return builder.append(first).append(second).append(third);
    }

    /**
     * The prefix followed by the quantity, for example " x" and 3 give " x3".
     */
    public static String withQuantity(String prefix, int quantity) {
        return prefix + quantity;
    }
}
