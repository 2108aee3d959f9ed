package ar;

/** How far the device is tilted towards the AR marker; not enough asks to tip it up. */
public enum Orientation {
    ORIENTATION_OK,
    ORIENTATION_NOT_ENOUGH
}
