package app.home;

/**
 * Three ordinal-to-case tables, one per enum. Each array is sized from values() at class load, so
 * it has a slot for every constant, and constants not listed keep 0.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$dorraren$PartCategory;
    public static final int[] $SwitchMap$app$search$ChooserType;
    public static final int[] $SwitchMap$app$dorraren$PartKind;

    static {
        int[] categoryMap = new int[app.dorraren.PartCategory.values().length];
        // A constant missing at runtime throws NoSuchFieldError. Catching it leaves that slot 0
        // instead of failing class initialisation.
        try {
            categoryMap[app.dorraren.PartCategory.ACCESSORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[app.dorraren.PartCategory.SHADES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[app.dorraren.PartCategory.THEMES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dorraren$PartCategory = categoryMap;
        // Case numbers restart at 1 for each table, so a number only has meaning within its own
        // enum.
        int[] chooserMap = new int[app.search.ChooserType.values().length];
        try {
            chooserMap[app.search.ChooserType.CHOOSER_ACCESSORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chooserMap[app.search.ChooserType.CHOOSER_SHADES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            chooserMap[app.search.ChooserType.CHOOSER_THEMES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            chooserMap[app.search.ChooserType.CHOOSER_TARGETS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$search$ChooserType = chooserMap;
        int[] kindMap = new int[app.dorraren.PartKind.values().length];
        try {
            kindMap[app.dorraren.PartKind.ACCESSORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[app.dorraren.PartKind.STRUCTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dorraren$PartKind = kindMap;
    }
}
