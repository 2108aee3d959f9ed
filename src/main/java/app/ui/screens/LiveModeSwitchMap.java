/*
 * Maps SearchMode ordinals to ints: LIVE_MODE gives 1 and every other mode gives 0. A
 * NoSuchFieldError during the lookup is caught and leaves every slot at 0.
 */
package app.ui.screens;

import app.search.SearchMode;

public abstract class LiveModeSwitchMap {
    public static final int[] $SwitchMap$app$modes$ViewMode;

    static {
        int[] ordinals = new int[SearchMode.values().length];
        try {
            ordinals[SearchMode.LIVE_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$modes$ViewMode = ordinals;
    }
}
