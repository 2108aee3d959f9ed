package app.func;

import app.functions.Predicate;

/**
 * A test on one object, under the name the selection code uses.
 */
public interface Condition extends Predicate {
}
