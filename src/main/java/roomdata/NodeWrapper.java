package roomdata;

import app.math.Point3D;
import com.badlogic.gdx.math.Quaternion;

/** Where an accessory goes on its anchor: a position and a rotation in the anchor's frame. */
public final class NodeWrapper {
  public final Point3D position;
  public final Quaternion rotation;

  public NodeWrapper(final Point3D position, final Quaternion rotation) {
    this.position = position;
    this.rotation = rotation;
  }

  /** The pose of {@code object} (a copy of its position and rotation). */
  public NodeWrapper(final app.room.RoomObj object) {
    this(new Point3D(object.getPosition()), new Quaternion(object.getRotation()));
  }
}
