package display;

import core.Signal;
import poi.PoiState;
import viewport.ViewportContext;

/**
 * How the interface shows the points of interest: the state asked for last, and whether the
 * change is animated. Listeners of {@link #changed} get the new state.
 */
public final class UiSettings {
  public static final Signal changed = new Signal();
  public static PoiState poiState = PoiState.POI_VISIBLE;
  public static boolean animated;

  private UiSettings() {
  }

  /**
   * Asks for state from a tool working in view: the change is animated while the view has a camera
   * to render it with.
   */
  public static void update(final PoiState state, final ViewportContext view) {
    apply(state, view != null && view.camera != null);
  }

  public static void apply(final PoiState state, final boolean animate) {
    poiState = state;
    animated = animate;
    changed.dispatch(state);
  }
}
