package picking;

import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;

/** The type id entities keep their {@link ZoneComponent} under. */
public final class ZoneComponentKeys {
  public static final int ZONES = ComponentRegistry.register(null);

  private ZoneComponentKeys() {
  }
}
