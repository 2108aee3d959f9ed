package app.filters;

import java.util.Iterator;

import app.functions.Predicate;
import app.sequence.Sequence;

/**
 * Objects of the scene that can be walked and filtered: an array of them or a lazy sequence.
 */
public interface FilterableCollection {
    /** The objects that condition accepts, read lazily. */
    Sequence filter(Predicate condition);

    Iterator iterator();

    boolean isEmpty();
}
