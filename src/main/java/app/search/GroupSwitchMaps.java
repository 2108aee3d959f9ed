/*
 * Builds ordinal-to-case tables for switches over ChooserKind and DisplayMode. Listed constants
 * get 1-based case numbers, unlisted ones stay 0, and a constant missing at runtime is skipped via
 * the NoSuchFieldError catch.
 */
package app.search;

import app.dorraren.ChooserKind;
import app.catalog.key.DisplayMode;

public /* synthetic */ abstract class GroupSwitchMaps {
    public static final int[] $SwitchMap$app$dorraren$ChooserKind;
    public static final int[] $SwitchMap$app$sections$SectionContent;

    static {
        int[] chooserKinds = new int[ChooserKind.values().length];
        try {
            chooserKinds[ChooserKind.ACCESSORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chooserKinds[ChooserKind.SHADES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dorraren$ChooserKind = chooserKinds;
        // Despite its field name, this second table is indexed by DisplayMode ordinals: ITEMS maps
        // to 1, CATEGORIES_OF_SECTION to 2.
        int[] sectionContents = new int[DisplayMode.values().length];
        try {
            sectionContents[DisplayMode.ITEMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionContents[DisplayMode.CATEGORIES_OF_SECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sections$SectionContent = sectionContents;
    }
}
