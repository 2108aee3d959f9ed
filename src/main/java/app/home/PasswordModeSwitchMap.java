package app.home;

/**
 * Maps each PasswordPromptMode ordinal to a case number, and any constant not listed here stays 0.
 */
public abstract class PasswordModeSwitchMap {
    public static final int[] $SwitchMap$app$home$PasswordPromptMode;

    static {
        int[] map = new int[PasswordPromptMode.values().length];
        try {
            map[PasswordPromptMode.PASSWORD_UNLOCK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PasswordPromptMode.PASSWORD_STORE_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$home$PasswordPromptMode = map;
    }
}
