package pools;

/**
 * Puts a released object back into a reusable state before its pool keeps it.
 */
public interface ObjectResetter {
    void reset(Object object);
}
