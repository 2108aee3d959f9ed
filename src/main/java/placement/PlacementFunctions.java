package placement;

import app.functions.Mapper;
import app.math.Point3D;

/**
 * Maps a sample of the unit cube to a point of a box (given by its dimensions and centre); kind
 * picks where: 0 the centre itself, 1 on the bottom face, any other kind inside the box.
 */
public final class PlacementFunctions implements Mapper {
  public final Point3D dimensions;
  public final Point3D center;
  public final int kind;

  public PlacementFunctions(final Point3D dimensions, final Point3D center, final int kind) {
    this.dimensions = dimensions;
    this.center = center;
    this.kind = kind;
  }

  @Override
  public Object apply(final Object input) {
    final Point3D sample = (Point3D) input;
    switch (kind) {
      case 0:
        return new Point3D(center);
      case 1:
        return new Point3D(center.x + (sample.x - 0.5f) * dimensions.x, center.y - dimensions.y / 2.0f,
            center.z + (sample.z - 0.5f) * dimensions.z);
      default:
        return new Point3D(center.x + (sample.x - 0.5f) * dimensions.x, center.y + (sample.y - 0.5f) * dimensions.y,
            center.z + (sample.z - 0.5f) * dimensions.z);
    }
  }
}
