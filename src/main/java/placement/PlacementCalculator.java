package placement;

import app.math.Point3D;
import bounds.Bounds;
import camera.Camera;
import layout.Placement;

/**
 * Places the dimension labels of a box: at the middle of the box's top edge on the side the camera
 * looks from, facing the camera horizontally.
 */
public class PlacementCalculator {
  /** The placement when the dimensions are first shown. */
  public Placement initialPlacement(final Bounds bounds, final Camera camera) {
    return placement(bounds, camera);
  }

  /** The placement for the camera as it is now. */
  public Placement placement(final Bounds bounds, final Camera camera) {
    final Point3D center = bounds.getCenter();
    final Point3D max = bounds.getMax();
    final Point3D min = bounds.getMin();
    final com.badlogic.gdx.math.Vector3 eye = camera.camera.position;
    // The side of the box the camera stands on, along z.
    final float z = eye.z >= center.z ? max.z : min.z;
    final Point3D toCamera = new Point3D(eye.x - center.x, 0.0f, eye.z - center.z);
    if (toCamera.isZero()) {
      toCamera.set(0.0f, 0.0f, 1.0f);
    }
    return new Placement(new Point3D(center.x, max.y, z), toCamera);
  }
}
