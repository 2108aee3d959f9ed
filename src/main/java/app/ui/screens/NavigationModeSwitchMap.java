/*
 * Maps OpeningMode ordinals to ints: DRAWER gives 1 and NORMAL gives 2. The array has one slot per
 * constant, and any unlisted constant stays 0.
 */
package app.ui.screens;

public abstract class NavigationModeSwitchMap {
    public static final int[] $SwitchMap$app$ui$screens$OpeningMode;

    static {
        int[] ordinals = new int[OpeningMode.values().length];
        // Separate try blocks mean a NoSuchFieldError for one constant leaves only that constant's
        // slot at 0.
        try {
            ordinals[OpeningMode.DRAWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OpeningMode.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$screens$OpeningMode = ordinals;
    }
}
