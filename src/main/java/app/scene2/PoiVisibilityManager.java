/*
 * Keeps a single POI visibility state over a shared SelectionManager and sets which marker is the
 * selection's current POI. updateVisibility drops the current POI and chooses between showing and
 * hiding POIs. focus puts a marker into POI_FOCUS, turns the selected objects' POIs back to
 * visible, and makes the marker current with a display mode taken from the marker's mode.
 */
package app.scene2;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.SceneObjPredicate;

import app.picking.DisplayMode;
import app.picking.SerializedObject;

import java.util.Iterator;

import poi.ObjectHandle;
import poi.PoiState;
import poi.TweenTarget;

import app.selection.SelectionManager;
import app.selection.VisibilitySelector;

public final class PoiVisibilityManager {

  public final SelectionManager selection;
  public PoiState visibility = PoiState.POI_VISIBLE;

  public PoiVisibilityManager(SelectionManager selection) {
    this.selection = selection;
  }

  /**
   * True for every state except POI_FOCUS; canHighlight forwards to it.
   */
  private static boolean requestHighlight(ObjectHandle poi) {
    return !(poi.poiState == PoiState.POI_FOCUS);
  }

  public final void updateVisibility() {
    VisibilitySelector selector = selection.currentSelector;
    // Hides POIs only when a selector exists and e.k0 gives a non-null result for its model.
    boolean hideAllPois = selector != null && com.bumptech.glide.e.k0(selector.model) != null;
    visibility = hideAllPois ? PoiState.POI_UNVISIBLE : PoiState.POI_VISIBLE;
    if (selection.currentPoi != null) {
      selection.selectPoi(null, null);
    }
  }

  /**
   * A null marker falls back to updateVisibility, and the marker that is already current is left
   * alone. Without a selector, the marker still gets POI_FOCUS but is not made current.
   */
  public final void focus(ObjectHandle marker) {
    if (marker == null) {
      updateVisibility();
    } else if (marker != selection.currentPoi) {
      marker.setPoiState(PoiState.POI_FOCUS);
      VisibilitySelector selector = selection.currentSelector;
      if (selector == null) {
        visibility = PoiState.POI_VISIBLE;
      } else {
        visibility = PoiState.POI_FOCUS;
        Iterator iterator = selector.collectSelectedObjects().filter(new SceneObjPredicate(27)).iterator();

        while (iterator.hasNext()) {
          ((TweenTarget) iterator.next()).setPoiState(PoiState.POI_VISIBLE);
        }

        // CONFIG markers get POI_CLASSIC under root selection and REPLACE otherwise. SHADE maps to
        // SHADE, and every other mode gets ADD.
        DisplayMode displayMode = switch (marker.mode) {
          case CONFIG -> selector.shouldUseRootSelection()
            ? DisplayMode.POI_CLASSIC
            : DisplayMode.REPLACE;
          case SHADE -> DisplayMode.SHADE;
          default -> DisplayMode.ADD;
        };

        selection.selectPoi(marker, new SerializedObject(marker, displayMode));
      }
    }
  }

  public static boolean canHighlight(ObjectHandle poi) {
    return requestHighlight(poi);
  }
}
