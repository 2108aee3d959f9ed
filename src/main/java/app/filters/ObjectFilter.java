package app.filters;

import app.functions.Predicate;

/**
 * A test on the objects of a selection.
 */
public interface ObjectFilter extends Predicate {
}
