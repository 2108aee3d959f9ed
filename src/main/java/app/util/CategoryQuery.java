/*
 * A pair whose two values can be replaced, with null-safe equality and hashing over both values;
 * the componentN methods let Kotlin destructure it.
 */
package app.util;

import java.util.Objects;

/**
 * Two values held together; unlike kotlin.Pair both may be replaced after construction.
 */
public class CategoryQuery<A, B> {
    public A first;
    public B second;

    public CategoryQuery(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public A component1() {
        return first;
    }

    public B component2() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof check cannot see type arguments, so two pairs holding equal values are
        // equal whatever their declared types.
        if (!(other instanceof CategoryQuery)) {
            return false;
        }
        CategoryQuery<?, ?> pair = (CategoryQuery<?, ?>) other;
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // For example, a first hashing to 2 and a second hashing to 5 give 2*31+5 = 67; a null
        // value counts as 0.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
