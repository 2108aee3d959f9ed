package ar;

/**
 * How far the device stands from the AR marker, as the AR tutorial guides the user: too close
 * asks to step back; at a good distance the device's tilt is checked next.
 */
public enum Distance {
    DISTANCE_TOO_CLOSE,
    DISTANCE_OK,
    DISTANCE_TOO_FAR
}
