package poi;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

/** A point of interest of the scene: an object shown as visible, focused or not at all. */
public class PoiObject extends SimpleObj implements app.session.Session {
  public PoiState poiState = PoiState.POI_VISIBLE;

  public PoiObject(final BasicObj parent) {
    super(parent);
  }

  /** A point takes part in the focus session while it is not the one in focus. */
  @Override
  public boolean isActive() {
    return poiState != PoiState.POI_FOCUS;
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
