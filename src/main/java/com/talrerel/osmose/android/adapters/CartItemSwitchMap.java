package com.talrerel.osmose.android.adapters;

import app.cart.ScreenMode;

/**
 * Case numbers of the cart row modes for CartItemDelegate's layout switch: CONFIG 1, PROJECT 2,
 * HEADER 3, FOOTER 4; 0 for a constant not listed.
 */
public abstract class CartItemSwitchMap {
    public static final int[] $SwitchMap$cart$ScreenMode = new int[ScreenMode.values().length];

    static {
        try {
            $SwitchMap$cart$ScreenMode[ScreenMode.CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$cart$ScreenMode[ScreenMode.PROJECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$cart$ScreenMode[ScreenMode.HEADER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$cart$ScreenMode[ScreenMode.FOOTER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
