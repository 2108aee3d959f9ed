package app.scene2;

import app.math.Point3D;

import com.badlogic.gdx.graphics.Camera;

import graphics.ResourceSource;

/**
 * Follows the camera of the 3D view from frame to frame: where it stood and looked at the last
 * update, and whether it moved since the update before.
 */
public final class CameraTracker {
  public final Point3D position = new Point3D();
  public final Point3D direction = new Point3D();
  /** Whether the camera's position or direction changed between the last two updates. */
  public boolean moved;

  /** Takes the camera's pose for this frame. */
  public void update(ResourceSource source) {
    Camera camera = source.getCamera();
    moved =
      position.x != camera.position.x || position.y != camera.position.y ||
      position.z != camera.position.z || direction.x != camera.direction.x ||
      direction.y != camera.direction.y || direction.z != camera.direction.z;
    position.set(camera.position);
    direction.set(camera.direction);
  }
}
