/*
 * Maps each ScreenMode ordinal to a case number, CONFIG to 1 and PROJECT to 2, while every other
 * mode reads 0.
 */
package app.home;

public abstract class ConfigProjectSwitchMap {
    public static final int[] $SwitchMap$content$ContentKind;

    static {
        int[] map = new int[app.cart.ScreenMode.values().length];
        try {
            map[app.cart.ScreenMode.CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[app.cart.ScreenMode.PROJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$content$ContentKind = map;
    }
}
