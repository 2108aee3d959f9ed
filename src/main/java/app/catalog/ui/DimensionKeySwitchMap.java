/*
 * Builds at class load the Dimension2 ordinal lookup DEPTH 1, HEIGHT 2, WIDTH 3, the same
 * numbering as DimensionAxisSwitchMap. Unlisted constants keep 0, and a constant missing at run
 * time is skipped without failing.
 */
package app.catalog.ui;

import app.catalog.Dimension2;

/**
 * Ordinal lookup table for switches over {@link Dimension2}.
 */
public abstract class DimensionKeySwitchMap {
    public static final int[] $SwitchMap$catalog$Dimension2;

    static {
        int[] ordinals = new int[Dimension2.values().length];
        try {
            ordinals[Dimension2.DEPTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Dimension2.HEIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Dimension2.WIDTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$catalog$Dimension2 = ordinals;
    }
}
