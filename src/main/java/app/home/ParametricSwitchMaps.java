/*
 * Builds two ordinal-indexed lookup tables for switches: ContentKind values map to 1 or 2, and
 * ParametricEndAction values to 1 through 3.
 */
package app.home;

import app.model.listing.ContentKind;
import app.model.listing.ParametricEndAction;

public abstract class ParametricSwitchMaps {
    public static final int[] $SwitchMap$app$parametric$ConfiguratorType;
    public static final int[] $SwitchMap$app$parametric$ProductAction;

    static {
        // Only the two parametric dimension kinds get numbers; every other ContentKind slot stays
        // 0.
        int[] is = new int[ContentKind.values().length];
        try {
            is[ContentKind.PARAMETRIC_DIMENSIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContentKind.PARAMETRIC_DIMENSIONS_OPTISSIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$parametric$ConfiguratorType = is;
        // ADD_TO_CART is 1, DISPLAY_CATEGORY 2, VISUALIZE 3; a constant missing at run time is
        // skipped by its NoSuchFieldError catch.
        int[] is1 = new int[ParametricEndAction.values().length];
        try {
            is1[ParametricEndAction.ADD_TO_CART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[ParametricEndAction.DISPLAY_CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[ParametricEndAction.VISUALIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$parametric$ProductAction = is1;
    }
}
