package poi;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

/** A point of interest of the scene: an object shown as visible, focused or not at all. */
public class PoiObject extends SimpleObj {
  public PoiState poiState = PoiState.POI_VISIBLE;

  public PoiObject(final BasicObj parent) {
    super(parent);
  }

  /** An unvisible point is hidden; the other states show it. */
  public void setPoiState(final PoiState state) {
    poiState = state;
    if (state == PoiState.POI_UNVISIBLE) {
      hide();
    } else {
      show();
    }
  }
}
