/*
 * Lookup tables that turn enum constants into small case numbers. Each array is sized to its
 * enum's values() count and indexed by ordinal; a listed constant maps to a fixed number from 1
 * upward, and any constant not listed keeps 0. The tables are filled once, when the class
 * initializes.
 */
package app.configurator.furniture;

import app.events2.UserAction;
import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;

public abstract class ScriptSwitchMaps {
    /**
     * Filled from UserAction ordinals: 28 SCREENSHOTATOR_ actions map to 1 through 28.
     */
    public static final int[] $SwitchMap$app$actions$MenuAction;
    /**
     * ScriptTask ordinals mapped to 1 through 14; SAVE_PROJECT, for example, maps to 9.
     */
    public static final int[] $SwitchMap$app$configurator$furniture$ScriptTask;
    /**
     * Model3D.Type ordinals: furniture maps to 1, accessory to 2, and any other type, if present,
     * reads 0.
     */
    public static final int[] $SwitchMap$com$talrerel$osmose$visualization$gdxengine$interfaces$Model3D$Type;

    static {
        // Sizing by values().length gives every constant a slot, so ordinal lookups stay in bounds
        // and unmapped constants read 0.
        int[] actions = new int[UserAction.values().length];
        // Each assignment sits in its own try so that a constant missing from the enum at run
        // time, which throws NoSuchFieldError, only leaves its slot at 0 while the other entries
        // and the class initialization still succeed.
        try {
            // Example: if SCREENSHOTATOR_CLEAR_OUTPUT had ordinal 5, actions[5] would become 1, so
            // a lookup for that action yields case 1; the three output actions take 1 through 3.
            actions[UserAction.SCREENSHOTATOR_CLEAR_OUTPUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_DOWNLOAD_OUTPUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SHARE_OUTPUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers continue in listing order; the report actions take 4 through 9.
            actions[UserAction.SCREENSHOTATOR_REPORT_DIMENSION_CHECKER_ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_REPORT_NO_CONFIGURATION_ALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_REPORT_POSSIBILITIES_ALL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_REPORT_POSSIBILITIES_ALL_DETAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_REPORT_POSSIBILITIES_CURRENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_REPORT_POSSIBILITIES_CURRENT_DETAILED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // Model export actions take 10 through 13, and JSON export takes 14.
            actions[UserAction.SCREENSHOTATOR_EXPORT_MODELS_CURRENT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_EXPORT_MODELS_1_LEVEL_CURRENT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_EXPORT_MODELS_ALL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_EXPORT_MODELS_1_LEVEL_ALL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_EXPORT_JSON_CURRENT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // Screenshot actions take 15 through 24.
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_LEVEL_1_ALL.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_LEVEL_1_CURRENT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_ALL.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_CURRENT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_POSSIBILITIES_ALL.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_POSSIBILITIES_CURRENT.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_FURNITURES_ALL.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_FURNITURE_CURRENT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_THEMES_CURRENT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_SCREENSHOTS_THEMES_ALL.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            // The remaining export actions take 25 through 28.
            actions[UserAction.SCREENSHOTATOR_EXPORT_ACCESSORIES_ALL.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_EXPORT_MODELS_POSSIBILITIES_ALL.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_EXPORT_MODELS_POSSIBILITIES_CURRENT.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            actions[UserAction.SCREENSHOTATOR_EXPORT_ACCESSORIES_CURRENT.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all 28 entries are written.
        $SwitchMap$app$actions$MenuAction = actions;
        // Same pattern for ScriptTask, sized by its own values() count.
        int[] tasks = new int[ScriptTask.values().length];
        try {
            // Numbers follow listing order, not ordinal order, so reordering the enum changes
            // ordinals but not these case numbers.
            tasks[ScriptTask.EXPORT_ACCESSORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.EXPORT_CONFIFURATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Report tasks take 3 through 8.
            tasks[ScriptTask.REPORT_CONFIG_CHOICES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.REPORT_CONFIGURATION_IDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.REPORT_THEMES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.REPORT_DIMENSION_CHECKER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.REPORT_NO_CONFIGURATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.REPORT_POSSIBILITIES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.SAVE_PROJECT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // Screenshot tasks take 10 through 14.
            tasks[ScriptTask.SCREENSHOT_ACCESSORIES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.SCREENSHOT_POSSIBILITIES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.SCREENSHOT_FURNITURES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.SCREENSHOT_MODULES_PAIRING.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            tasks[ScriptTask.SCREENSHOT_THEMES.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // Assigned once all 14 task entries are written.
        $SwitchMap$app$configurator$furniture$ScriptTask = tasks;
        // Only two Model3D.Type constants get a number here.
        int[] types = new int[Model3D.Type.values().length];
        try {
            types[Model3D.Type.furniture.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[Model3D.Type.accessory.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$visualization$gdxengine$interfaces$Model3D$Type = types;
    }
}
