/*
 * Maps each SettingsDialogAction ordinal to a case number, PASSWORD_UNLOCK to 1 and
 * PASSWORD_STORE_MODE to 2, while every other action reads 0.
 */
package app.home;

public abstract class PasswordModeSwitchMap {
    public static final int[] $SwitchMap$app$home$PasswordPromptMode;

    static {
        int[] map = new int[SettingsDialogAction.values().length];
        try {
            map[SettingsDialogAction.PASSWORD_UNLOCK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsDialogAction.PASSWORD_STORE_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$home$PasswordPromptMode = map;
    }
}
