package com.talrerel.osmose.android.activities.splashscreen;

/**
 * Switch table of the splash buttons over the download state: PAUSED 4, DOWNLOADING 5, FINISHED 6,
 * WAITING_FOR_CONFIRMATION 7 (the same indices as EnumSwitchMaps).
 */
public final class SplashScreenSwitchMaps {
    public static final int[] $SwitchMap$v1$DownloadState = EnumSwitchMaps.switchMappingsDownloadState;

    private SplashScreenSwitchMaps() {
    }
}
