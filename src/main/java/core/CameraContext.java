package core;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.CameraManipulator;
import editing.SelectionController;
import java.util.HashMap;
import java.util.Map;
import settings.CameraSettings;

/**
 * What a command runs with on the render thread: the camera, its manipulator and settings, the
 * scene controllers by class, and the editor's selection.
 */
public final class CameraContext {
  /** The controllers of the scene, each under its own class. */
  public final Map<Class<?>, Object> controllers = new HashMap<>();
  public final CameraSettings settings;
  public final Editor editor;
  /** Null until the 3D view has a camera. */
  public CameraManipulator manipulator;

  public CameraContext(final CameraSettings settings, final SelectionController selectionController) {
    this.settings = settings;
    this.editor = new Editor(selectionController);
  }

  public CameraContext() {
    this(new CameraSettings(), new SelectionController());
  }

  /** Keeps controller under its own class, replacing the one kept there before. */
  public void putController(final Object controller) {
    controllers.put(controller.getClass(), controller);
  }

  /** The editing side of the context. */
  public static final class Editor {
    public final SelectionController selectionController;

    public Editor(final SelectionController selectionController) {
      this.selectionController = selectionController;
    }
  }
}
