/*
 * Builds at class load a lookup from CatalogDisplayMode ordinal to switch case numbers: DRAWER 1,
 * VISUALIZATION 2, FULLSCREEN 3. Any other mode keeps 0 and lands in a switch's default. The
 * caught NoSuchFieldError skips a constant that the loaded enum lacks.
 */
package app.catalog.ui;

import app.catalog.CatalogDisplayMode;

/**
 * Ordinal lookup table for switches over {@link CatalogDisplayMode}.
 */
public abstract class DisplayModeSwitchMap {
    public static final int[] $SwitchMap$catalog$CatalogDisplayMode;

    static {
        int[] ordinals = new int[CatalogDisplayMode.values().length];
        try {
            ordinals[CatalogDisplayMode.DRAWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CatalogDisplayMode.VISUALIZATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CatalogDisplayMode.FULLSCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$catalog$CatalogDisplayMode = ordinals;
    }
}
