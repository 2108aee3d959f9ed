package layout;

import app.math.Point3D;

/** Where a label stands in the world: its anchor point and the direction it faces. */
public final class Placement {
  public final Point3D position = new Point3D();
  public final Point3D normal = new Point3D(0.0f, 0.0f, 1.0f);

  public Placement(final Point3D position, final Point3D normal) {
    this.position.set(position);
    this.normal.set(normal).normalize();
  }
}
