package objects;

import com.badlogic.gdx.math.Vector4;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import crop.CropComponent;
import crop.CropEffect;

/**
 * The mask of a mesh item: a mesh of the item's geometry, in one translucent colour, that can crop
 * the scene. It keeps a crop effect and the crop component that releases it.
 */
public final class MaskObject extends SimpleObj {
  public final Vector4 color;
  /** What draws the mask's geometry; null until its mesh component is built. */
  public Object renderer;

  public MaskObject(final BasicObj parent) {
    super(parent);
    color = new Vector4(1.0f, 1.0f, 1.0f, 0.7f);
    final CropEffect effect = new CropEffect(this);
    ComponentManager.addComponent(this, effect);
    ComponentManager.addComponent(this, new CropComponent(this, effect));
  }

  /** Whether picking may select the mask. */
  public void setSelectable(final boolean selectable) {
    setPickable(selectable);
  }
}
