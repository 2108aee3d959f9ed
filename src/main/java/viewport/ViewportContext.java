package viewport;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;
import graphics.ResourceSource;

/** The camera that renders the 3D view and the manipulator that moves it. */
public final class ViewportContext {
  public ResourceSource camera;
  public CameraManipulator manipulator;

  public ViewportContext(final ResourceSource camera, final CameraManipulator manipulator) {
    this.camera = camera;
    this.manipulator = manipulator;
  }
}
