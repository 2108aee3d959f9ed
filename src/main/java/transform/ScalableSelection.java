package transform;

import app.collections.FlagSet;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

/** A selection of scene objects that is scaled as a whole, the same on the three axes. */
public final class ScalableSelection {
  public final FlagSet objects;
  public float scale = 1.0f;

  public ScalableSelection(final FlagSet objects) {
    this.objects = objects;
  }

  /** Gives every selected object the scale; children follow their parent. */
  public void setScale(final float scale) {
    this.scale = scale;
    for (int i = 0; i < objects.size; i++) {
      ((BasicObj) objects.get(i)).setScale(scale, scale, scale);
    }
  }
}
