package modelcomponent;

import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;

/** The type id entities keep their {@link ModelComponent} under. */
public final class ModelComponentTypes {
  public static final int MODEL = ComponentRegistry.register(null);

  private ModelComponentTypes() {
  }
}
