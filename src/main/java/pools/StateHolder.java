package pools;

/**
 * Base for verifiers. It holds no state itself.
 */
public abstract class StateHolder {
  // The marker is unused; subclasses pass null.
  public StateHolder(ConstructorMarker marker) {}
}
