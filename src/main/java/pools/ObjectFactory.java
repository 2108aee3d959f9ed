package pools;

/**
 * Builds a new object when its pool is empty.
 */
public interface ObjectFactory {
    Object create();
}
