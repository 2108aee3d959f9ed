package app.functions;

/**
 * Folds one more element into an accumulated value; returns the new accumulated value.
 */
public interface Combiner {
    Object combine(Object accumulated, Object element);
}
