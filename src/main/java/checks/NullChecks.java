package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks that the catalogue screens' Java code makes on what Kotlin code hands it and
 * gets from it (Kotlin's own checks, kotlin.jvm.internal.Intrinsics).
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Throws NullPointerException with the expression's text when value is null. */
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
