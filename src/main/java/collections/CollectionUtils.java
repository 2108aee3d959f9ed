package collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection helpers that the Kotlin standard library has no single function for.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * The text of each value, in order; a null value stays null.
     */
    public static List<String> toStringValues(Iterable<?> values) {
        List<String> strings = new ArrayList<>();
        for (Object value : values) {
            strings.add(value == null ? null : value.toString());
        }
        return strings;
    }
}
