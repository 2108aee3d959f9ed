package app.func;

import app.functions.Predicate;
import app.sequence.FilteredIterable;

/**
 * The nodes of a tree walk that a selection accepts.
 */
public final class MappedNodes extends FilteredIterable {
    public MappedNodes(final Predicate selection, final Iterable nodes) {
        super(selection, nodes);
    }
}
