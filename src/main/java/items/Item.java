package items;

/** An item of a room's scene (a mesh of the room), known by its id. */
public abstract class Item {
  public final String id;

  protected Item(final String id) {
    this.id = id;
  }

  /** How the item lies. */
  public abstract Orientation getOrientation();
}
