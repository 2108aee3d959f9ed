package app.util;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * A comparison of the app's given as a function, as a Comparator, chosen by its kind.
 * Kind 1: the items are in the order the function gives (its result's sign).
 */
public final class ComparatorAdapter implements Comparator<Object> {
    public final Function2 function;
    public final int kind;

    public ComparatorAdapter(Function2 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 1:
                return ((Number) function.invoke(first, second)).intValue();
            default:
                throw new IllegalStateException("Unknown comparison kind " + kind);
        }
    }
}
