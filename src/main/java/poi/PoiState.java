package poi;

/** How a point of interest shows. */
public enum PoiState {
  POI_UNVISIBLE,
  POI_VISIBLE,
  /** The point the view is focused on. */
  POI_FOCUS
}
