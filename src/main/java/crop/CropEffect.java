package crop;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a mask crop the scene: while applied, the renderer draws the scene only where the masks in
 * {@link #ACTIVE} cover it.
 */
public final class CropEffect implements Component {
  public static final int TYPE = ComponentRegistry.register(null);
  /** The masks that crop the scene now, in the order they were applied. */
  public static final List<BasicObj> ACTIVE = new ArrayList<>();

  public final BasicObj mask;
  private boolean applied;

  public CropEffect(final BasicObj mask) {
    this.mask = mask;
  }

  /** Makes the mask crop the scene; applying it again changes nothing. */
  public void apply() {
    if (!applied) {
      applied = true;
      ACTIVE.add(mask);
    }
  }

  /** The mask no longer crops the scene. */
  public void release() {
    if (applied) {
      applied = false;
      ACTIVE.remove(mask);
    }
  }

  public boolean isApplied() {
    return applied;
  }

  @Override
  public int getTypeId() {
    return TYPE;
  }

  @Override
  public void enable() {
    apply();
  }

  @Override
  public void disable() {
    release();
  }

  @Override
  public void dispose() {
    release();
  }
}
