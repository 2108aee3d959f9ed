/*
 * Builds three switch lookup tables, indexed by ordinal, for DisplayMode, ConfigTarget and
 * ItemKind, once during static initialisation. Each array is sized to its enum's values; a listed
 * constant gets its 1-based place in the listing, and unlisted constants keep 0, the default case.
 * Each assignment is wrapped in its own try so that a constant missing at run time only leaves its
 * own slot at 0.
 */
package app.dorraren;

import app.configurator2.ConfigTarget;
import app.picking.DisplayMode;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$picking$DisplayMode;
    public static final int[] $SwitchMap$app$configurator2$ConfigTarget;
    public static final int[] $SwitchMap$app$dorraren$ItemKind;

    static {
        // REPLACE, ADD, SHADE and POI_CLASSIC map to cases 1 to 4 in that order.
        int[] modes = new int[DisplayMode.values().length];
        try {
            modes[DisplayMode.REPLACE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            modes[DisplayMode.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            modes[DisplayMode.SHADE.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            modes[DisplayMode.POI_CLASSIC.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$app$picking$DisplayMode = modes;
        // The case number follows the listing, not the ordinal: TARGET_THEMES maps to 3 and
        // TARGET_CONFIG_POINT to 7, whatever their positions in the enum.
        int[] targets = new int[ConfigTarget.values().length];
        try {
            targets[ConfigTarget.TARGET_SHADES_IN_APP_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            targets[ConfigTarget.TARGET_ACCESSORIES_IN_APP_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            targets[ConfigTarget.TARGET_THEMES.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            targets[ConfigTarget.TARGET_IN_APP_CONFIG.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            targets[ConfigTarget.TARGET_CONFIG_POINT_ACCESSORIES.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            targets[ConfigTarget.TARGET_CONFIG_POINT_SHADES.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            targets[ConfigTarget.TARGET_CONFIG_POINT.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$app$configurator2$ConfigTarget = targets;
        // ACCESSORY maps to case 1 and STRUCTURE to case 2.
        int[] kinds = new int[ItemKind.values().length];
        try {
            kinds[ItemKind.ACCESSORY.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            kinds[ItemKind.STRUCTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$app$dorraren$ItemKind = kinds;
    }
}
