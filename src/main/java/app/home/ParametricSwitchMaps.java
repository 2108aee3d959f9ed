package app.home;

import app.parametric.ConfiguratorType;
import app.parametric.ProductAction;

/**
 * Two independent maps, each with labels starting at 1. A constant missing at run time keeps 0 and
 * falls to the default branch.
 */
public abstract class ParametricSwitchMaps {
    public static final int[] $SwitchMap$app$parametric$ConfiguratorType;
    public static final int[] $SwitchMap$app$parametric$ProductAction;

    static {
        int[] is = new int[ConfiguratorType.values().length];
        try {
            is[ConfiguratorType.PARAMETRIC_DIMENSIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConfiguratorType.PARAMETRIC_DIMENSIONS_OPTISSIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$parametric$ConfiguratorType = is;
        // This is a separate array sized by ProductAction, so its labels do not collide with the
        // ConfiguratorType labels.
        int[] is1 = new int[ProductAction.values().length];
        try {
            is1[ProductAction.ADD_TO_CART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[ProductAction.DISPLAY_CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[ProductAction.VISUALIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$parametric$ProductAction = is1;
    }
}
