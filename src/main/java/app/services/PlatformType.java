package app.services;

/**
 * The platform the engine runs on.
 */
public enum PlatformType {
    ANDROID,
    IOS,
    WEB,
    DESKTOP
}
