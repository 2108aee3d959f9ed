/*
 * Holds an entity's Bounds as a component registered under BoundsTypes.BOUNDS. Its enabled flag is
 * set by enable and disable.
 */
package measure;

import bounds.Bounds;
import com.talrerel.toolbox.editiontools.component_manager.Component;

/** The measured bounds of an entity; null until measured. */
public final class BoundsComponent implements Component {
  public Bounds bounds;
  private boolean enabled = true;

  public BoundsComponent(final Bounds bounds) {
    this.bounds = bounds;
  }

  @Override
  public int getTypeId() {
    return BoundsTypes.BOUNDS;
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

  @Override
  public void dispose() {
    // Dispose only drops the bounds reference, so anything reading the component afterwards sees
    // null.
    bounds = null;
  }
}
