package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Joins the elements of an iterable into one string, with Kotlin's joinToString defaults for the
 * arguments flagged in defaults.
 */
public final class Iterables {
    private Iterables() {
    }

    /**
     * Each set bit of defaults replaces one argument by its default: 1 the separator (", "), 2 the
     * prefix (""), 4 the postfix (""), 8 the limit (-1, no limit), 16 the truncation mark ("...")
     * and 32 the transform (none, so each element's toString is used). marker is not read.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaults,
            Object marker) {
        if ((defaults & 1) != 0) {
            separator = ", ";
        }
        if ((defaults & 2) != 0) {
            prefix = "";
        }
        if ((defaults & 4) != 0) {
            postfix = "";
        }
        if ((defaults & 8) != 0) {
            limit = -1;
        }
        if ((defaults & 16) != 0) {
            truncated = "...";
        }
        if ((defaults & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }
}
