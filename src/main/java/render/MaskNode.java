package render;

import com.badlogic.gdx.math.Vector3;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import crop.CropEffect;

/** A box-shaped mask scaled to an item's extent; it crops the scene once its effect is applied. */
public final class MaskNode extends SimpleObj {
  public MaskNode(final BasicObj parent) {
    super(parent);
    ComponentManager.addComponent(this, new CropEffect(this));
  }

  /** Sets the scale; relative multiplies the current scale instead. */
  public void setScale(final float x, final float y, final float z, final boolean relative) {
    if (relative) {
      final Vector3 current = getLocalMatrix().getScale(new Vector3());
      setScale(current.x * x, current.y * y, current.z * z);
    } else {
      setScale(x, y, z);
    }
  }
}
