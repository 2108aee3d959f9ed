package scene;

import app.events.Filter;
import core.Signal;

/**
 * A module of the 3D scene that can be active or not, such as the focus on a furniture. Listeners of
 * {@link #onActivate} and {@link #onDeactivate} get the module.
 */
public abstract class SceneModule {
  public static final Signal onActivate = new Signal();
  public static final Signal onDeactivate = new Signal();

  public boolean active;

  /** Ends what the module does; it is inactive afterwards. */
  public abstract void deactivate();

  /** Called once the module joins the scene. */
  public abstract void onAttach();

  /** What the module does with picks; null for a module that does not pick. */
  public abstract Filter getTool();
}
