package display;

import core.Signal;
import poi.PoiState;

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

  public static void apply(final PoiState state, final boolean animate) {
    poiState = state;
    animated = animate;
    changed.dispatch(state);
  }
}
