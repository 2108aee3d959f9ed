package app.services;

/**
 * The natural orientation of the device's screen.
 */
public enum ScreenOrientation {
    Portrait,
    Landscape
}
