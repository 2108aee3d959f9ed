package view;

import app.math.Point3D;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import render.FrameContext;

/** A frame of the 3D view seen through its camera: places world points on the screen. */
public final class ViewContext implements FrameContext {
  public final Camera camera;
  private final float deltaTime;

  public ViewContext(final Camera camera, final float deltaTime) {
    this.camera = camera;
    this.deltaTime = deltaTime;
  }

  @Override
  public float getDeltaTime() {
    return deltaTime;
  }

  /** The screen position of world, in pixels from the bottom-left corner of the viewport. */
  public Vector2 worldToScreen(final Point3D world) {
    final Vector3 projected = camera.project(new Vector3(world.x, world.y, world.z));
    return new Vector2(projected.x, projected.y);
  }
}
