package picking;

import com.talrerel.toolbox.editiontools.component_manager.Component;

/**
 * The zones of a model for picking and placing: data is the model's {@link zonedata.ZoneData}, kept
 * as loaded.
 */
public final class ZoneComponent implements Component {
  public final Object data;
  private boolean enabled = true;

  public ZoneComponent(final Object data) {
    this.data = data;
  }

  @Override
  public int getTypeId() {
    return ZoneComponentKeys.ZONES;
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

  /** The zone data belongs to the model's asset, which frees it. */
  @Override
  public void dispose() {
    enabled = false;
  }
}
