package resources;

/** The type ids of the resource components. */
public final class ComponentTypes {
  /** The {@link ComponentLookup} that loads an entity's assets. */
  public static final int LOOKUP = ComponentLookup.TYPE;

  private ComponentTypes() {
  }
}
