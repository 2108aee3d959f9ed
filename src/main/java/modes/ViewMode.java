package modes;

/**
 * The view mode the 3D platform runs in (null while none was asked for): POI when the camera is
 * focused on a point of interest.
 */
public enum ViewMode {
    POI
}
