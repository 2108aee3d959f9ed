/*
 * Builds four lookup tables in a static initializer, one for each enum, mapping a constant's
 * ordinal to a small case number starting at 1. Code can then switch on stable ints instead of
 * ordinals. Each table is sized to its enum's values() count and filled once. Constants that are
 * not listed keep the default 0.
 */
package com.talrerel.osmose.android.activities.splashscreen;

import priroza.DownloadMode;
import app.splashscreen.DownloadState;
import app.ui.ConnectionType;

public abstract class EnumSwitchMaps {

    /**
     * Indexed by DownloadState ordinal, with values 1 to 9 in the order the constants are assigned
     * below.
     */
    public static final int[] switchMappingsDownloadState;
    public static final int[] switchMappingsDownloadMode;
    public static final int[] switchMappingsSplashscreenDownloadMode;
    public static final int[] switchMappingsConnectionType;

    static {
        // Sizing by values().length keeps every ordinal in range, even if the enum has constants
        // not listed here. Those extra slots stay 0.
        int[] stateIndices = new int[DownloadState.values().length];
        try {
            // Each assignment is guarded on its own. A constant missing from the enum at run time
            // raises NoSuchFieldError, leaves only its own slot at 0 and does not stop the rest of
            // the table from filling.
            stateIndices[DownloadState.WAITING_CREDENTIALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndices[DownloadState.DEFAULT_CREDENTIALS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndices[DownloadState.STORED_CREDENTIALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndices[DownloadState.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndices[DownloadState.DOWNLOADING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndices[DownloadState.FINISHED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndices[DownloadState.WAITING_FOR_CONFIRMATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndices[DownloadState.WAITING_FOR_CONFIRMATION_NOT_USABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndices[DownloadState.IDLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        switchMappingsDownloadState = stateIndices;

        // DownloadMode mapping: ALL is 1, REQUIRED is 2, REQUIRED_WITH_PHOTOS is 3 and
        // REQUIRED_WITH_MINIMAL_DATA is 4.
        int[] modeIndices = new int[DownloadMode.values().length];
        try {
            modeIndices[DownloadMode.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndices[DownloadMode.REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndices[DownloadMode.REQUIRED_WITH_PHOTOS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndices[DownloadMode.REQUIRED_WITH_MINIMAL_DATA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        switchMappingsDownloadMode = modeIndices;

        // Only FORCE_UPDATE (1) and OFFLINE_MODE (2) get numbers here. Every other
        // SplashscreenDownloadMode constant, such as ALL, maps to 0.
        int[] splashModeIndices = new int[SplashScreenActivity.SplashscreenDownloadMode.values().length];
        try {
            splashModeIndices[SplashScreenActivity.SplashscreenDownloadMode.FORCE_UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            splashModeIndices[SplashScreenActivity.SplashscreenDownloadMode.OFFLINE_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        switchMappingsSplashscreenDownloadMode = splashModeIndices;

        // Example: ConnectionType.NO_NETWORK maps to 3, whatever its ordinal is.
        int[] connectionIndices = new int[ConnectionType.values().length];
        try {
            connectionIndices[ConnectionType.MOBILE_CONNECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            connectionIndices[ConnectionType.OTHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            connectionIndices[ConnectionType.NO_NETWORK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        switchMappingsConnectionType = connectionIndices;
    }
}
