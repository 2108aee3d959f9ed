package crop;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;

/**
 * The crop that a floor mask gives its rooms: releasing it stops the mask's effect and takes the
 * mask out of the cropping masks.
 */
public final class CropComponent implements Component {
  public static final int TYPE = ComponentRegistry.register(null);

  public final BasicObj mask;
  public final CropEffect effect;

  public CropComponent(final BasicObj mask, final CropEffect effect) {
    this.mask = mask;
    this.effect = effect;
  }

  public void release() {
    effect.release();
    mask.addCropMask(false);
  }

  @Override
  public int getTypeId() {
    return TYPE;
  }

  @Override
  public void enable() {
    effect.apply();
  }

  @Override
  public void disable() {
    effect.release();
  }

  @Override
  public void dispose() {
    effect.release();
  }
}
