package markerdata;

import app.math.Point3D;

/** A marker shown on a furniture, as its model describes it: a name and a position in it. */
public final class MarkerSpec {
  public final String name;
  public final Point3D position = new Point3D();
  public String label;

  public MarkerSpec(final String name) {
    this.name = name;
  }
}
