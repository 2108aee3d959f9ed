package roomdata;

/** A zone of a furniture where accessories may be placed: enabled or not, and whether one is assigned. */
public final class PlacementSpec {
  public final String name;
  public boolean enabled = true;
  public boolean assigned;

  public PlacementSpec(final String name) {
    this.name = name;
  }
}
