package pools;

/**
 * Marks the synthetic constructor of a pool's state holder, so that it can't be mistaken for a
 * public one; callers pass null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
