package geometry;

/** The extent of a flat item: its size along its own two axes, and the corner it starts at. */
public final class Bounds {
  public float x;
  public float y;
  public float width;
  public float height;

  public Bounds(final float x, final float y, final float width, final float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public boolean contains(final float px, final float py) {
    return px >= x && px <= x + width && py >= y && py <= y + height;
  }
}
