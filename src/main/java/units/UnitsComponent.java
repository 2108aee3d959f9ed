/*
 * Holds the length unit a scene shows measurements in, as a component found under UnitTypes.UNITS,
 * plus an enabled flag that enable and disable set. The unit lives in a mutable Settings, so it
 * can change without replacing the component.
 */
package units;

import com.talrerel.toolbox.editiontools.component_manager.Component;
import unittypes.UnitTypes;

/** The units a scene shows its measurements in. */
public final class UnitsComponent implements Component {
  /** The units chosen. */
  public static final class Settings {
    public LengthUnit lengthUnit;

    public Settings(final LengthUnit lengthUnit) {
      this.lengthUnit = lengthUnit;
    }
  }

  public final Settings settings;
  private boolean enabled = true;

  public UnitsComponent(final LengthUnit lengthUnit) {
    this.settings = new Settings(lengthUnit);
  }

  @Override
  public int getTypeId() {
    return UnitTypes.UNITS;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void enable() {
    enabled = true;
  }

  @Override
  public void disable() {
    enabled = false;
  }

  /** Units hold nothing to free. */
  @Override
  public void dispose() {
    // After dispose, isEnabled reads false until enable runs again.
    enabled = false;
  }
}
