package app.func;

import app.functions.Combiner;
import app.sequence.Sequences;

/**
 * Folds of the selection's walks.
 */
public final class Streams {
    private Streams() {
    }

    /** Folds the elements of source into initial, in order. */
    public static Object reduce(final Iterable source, final Combiner combiner, final Object initial) {
        return Sequences.fold(source, combiner, initial);
    }
}
