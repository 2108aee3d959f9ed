package app.functions;

/**
 * A test on one object of the scene or of a sequence.
 */
public interface Predicate {
    boolean test(Object input);
}
