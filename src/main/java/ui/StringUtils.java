package ui;

/**
 * Null-tolerant checks on texts.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True when text is null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when text is null or has no characters.
     */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
