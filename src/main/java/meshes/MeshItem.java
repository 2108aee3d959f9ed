package meshes;

import com.badlogic.gdx.math.Matrix4;
import geometry.Bounds;
import items.Item;
import items.Orientation;

/**
 * A mesh of a room (a floor, a wall): its geometry, its extent, the inverse of its transform, and
 * whether it is the floor.
 */
public final class MeshItem extends Item {
  public final MeshData meshData;
  public final Bounds bounds;
  /** Takes the item's world coordinates back to its own. */
  public final Matrix4 invertedMatrix;
  public final boolean isFloor;
  private final Orientation orientation;

  public MeshItem(final String id, final MeshData meshData, final Bounds bounds, final Matrix4 transform,
      final boolean isFloor, final Orientation orientation) {
    super(id);
    this.meshData = meshData;
    this.bounds = bounds;
    this.invertedMatrix = new Matrix4(transform).inv();
    this.isFloor = isFloor;
    this.orientation = orientation;
  }

  @Override
  public Orientation getOrientation() {
    return orientation;
  }
}
