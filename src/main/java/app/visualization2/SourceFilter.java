package app.visualization2;

import app.model.EditableItem;

import app.functions.Mapper;
import app.functions.ObjectRef;
import app.functions.Predicate;

import app.matching.Matchers;

import app.collection.Pair;

/**
 * apply takes a Pair and test takes an EditableItem, both checked against the same source;
 * other input types fail the cast.
 */
public final class SourceFilter implements Mapper, Predicate {
    public final ObjectRef source;

    public SourceFilter(final ObjectRef objectRef) {
        this.source = objectRef;
    }

    /** Checks against the collection source, read each time it is walked. */
    public SourceFilter(final Iterable source) {
        this(new ObjectRef(source));
    }

    @Override
    public final Object apply(final Object obj) {
        return DimensionDisplay.buildFirst(this.source, (Pair) obj);
    }

    @Override
    public final boolean test(final Object obj) {
        return Matchers.matches(this.source, (EditableItem) obj);
    }
}
