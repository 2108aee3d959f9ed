package unittypes;

import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;

/** The type id a scene's root keeps its {@link units.UnitsComponent} under. */
public final class UnitTypes {
  public static final int UNITS = ComponentRegistry.register(null);

  private UnitTypes() {
  }
}
