package measure;

import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;

/** The type id entities keep their {@link BoundsComponent} under. */
public final class BoundsTypes {
  public static final int BOUNDS = ComponentRegistry.register(null);

  private BoundsTypes() {
  }
}
