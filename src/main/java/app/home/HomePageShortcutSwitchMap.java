/*
 * Maps each HomePageShortcut.ShortcutType constant to a small case number for switch statements,
 * indexed by the constant's ordinal.
 */
package app.home;

import com.talrerel.osmose.core.model.objects.server.HomePageShortcut;

public abstract class HomePageShortcutSwitchMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$server$HomePageShortcut$ShortcutType;

    static {
        // Sized by the enum's constant count at run time; slots for constants not listed below
        // stay 0.
        int[] is = new int[HomePageShortcut.ShortcutType.values().length];
        // Each assignment is wrapped so that a constant absent from the enum at run time throws
        // NoSuchFieldError, which is caught, leaving the other mappings intact. For example, AR
        // maps to 1 and WHITEPAGE to 7.
        try {
            is[HomePageShortcut.ShortcutType.AR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomePageShortcut.ShortcutType.CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomePageShortcut.ShortcutType.EXTERNAL_CATEGORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomePageShortcut.ShortcutType.FURNITURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomePageShortcut.ShortcutType.NEXT_PAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomePageShortcut.ShortcutType.QR_CODES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomePageShortcut.ShortcutType.WHITEPAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$objects$server$HomePageShortcut$ShortcutType = is;
    }
}
