package app.home;

import app.dorraren.ChooserCategory;

/**
 * Maps each chooser category's ordinal to the case number the part chooser's item clicks switch
 * on: accessories 1 (the only one whose parts propagate), shades 2, themes 3. An ordinal with no
 * entry stays 0 and falls to the default branch.
 */
public abstract class ChooserPresenter {
    public static final int[] $SwitchMap$app$dorraren$ChooserCategory;

    static {
        int[] categories = new int[ChooserCategory.values().length];
        categories[ChooserCategory.ACCESSORIES.ordinal()] = 1;
        categories[ChooserCategory.SHADES.ordinal()] = 2;
        categories[ChooserCategory.THEMES.ordinal()] = 3;
        $SwitchMap$app$dorraren$ChooserCategory = categories;
    }
}
