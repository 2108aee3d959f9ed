package app.functions;

import java.util.Iterator;

import app.sequence.Sequence;

/**
 * A sequence read through a reference to a collection: each walk reads the collection as it is
 * then, so later additions are seen.
 */
public class ObjectRef extends Sequence {
    public final Iterable element;

    public ObjectRef(final Iterable element) {
        this.element = element;
    }

    @Override
    public Iterator iterator() {
        return element.iterator();
    }
}
