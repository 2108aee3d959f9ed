package app.services;

/**
 * What the engine knows of the device it runs on.
 */
public interface DeviceInfoContract {
    /** The platform; null when the engine does not know it. */
    PlatformType getPlatformType();

    DensityBucket getDensityBucket();

    /** Screen height in pixels, at least 1. */
    float getScreenHeight();

    /** Screen width in pixels, at least 1. */
    float getScreenWidth();

    ScreenOrientation getScreenOrientation();

    /** True on an iOS device held upright. */
    boolean isIosPortrait();
}
