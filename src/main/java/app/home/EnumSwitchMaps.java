/*
 * Builds three lookup tables once, at class load, for ChooserCategory, Screen and ItemKind. Each
 * table turns an enum constant's ordinal into a small case number for a switch. Each array is
 * sized to its enum's value count, so any constant not listed maps to 0, the default case.
 */
package app.home;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$dorraren$PartCategory;
    public static final int[] $SwitchMap$app$search$ChooserType;
    public static final int[] $SwitchMap$app$dorraren$PartKind;

    static {
        int[] categoryMap = new int[app.dorraren.ChooserCategory.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing at run time leaves only
            // its own slot at 0 instead of failing the whole static initializer.
            categoryMap[app.dorraren.ChooserCategory.ACCESSORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[app.dorraren.ChooserCategory.SHADES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[app.dorraren.ChooserCategory.THEMES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dorraren$PartCategory = categoryMap;
        // Screen constants other than the four chooser ones read back 0, so a non-chooser screen
        // takes the default case.
        int[] chooserMap = new int[app.search.Screen.values().length];
        try {
            chooserMap[app.search.Screen.CHOOSER_ACCESSORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chooserMap[app.search.Screen.CHOOSER_SHADES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            chooserMap[app.search.Screen.CHOOSER_THEMES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            chooserMap[app.search.Screen.CHOOSER_TARGETS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$search$ChooserType = chooserMap;
        int[] kindMap = new int[app.dorraren.ItemKind.values().length];
        try {
            kindMap[app.dorraren.ItemKind.ACCESSORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[app.dorraren.ItemKind.STRUCTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dorraren$PartKind = kindMap;
    }
}
