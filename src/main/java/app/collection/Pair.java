/*
 * Keeps two values, either of which may be null, in final fields. Equality and hash use both
 * values in order, so (a, b) and (b, a) differ, and equal pairs can serve as map keys.
 */
package app.collection;

/**
 * Two values kept together.
 */
public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object other) {
        // A null argument fails instanceof, so it is never equal.
        if (!(other instanceof Pair)) {
            return false;
        }
        final Pair pair = (Pair) other;
        return java.util.Objects.equals(first, pair.first) && java.util.Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
