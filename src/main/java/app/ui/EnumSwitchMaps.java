/*
 * Builds three int tables once, at class initialization, that turn an enum constant's ordinal into
 * a fixed 1-based case number, so a switch can branch on that number. Each table is sized by its
 * enum's values() length, so every ordinal indexes in range. Constants not listed keep 0, which a
 * switch sends to its default branch. Each store sits in its own try, so a constant missing at
 * runtime raises NoSuchFieldError only for that entry; that entry stays 0 while the rest still
 * fill in.
 */
package app.ui;

import app.theme.ButtonShape;
import app.theme.ButtonTheme;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by ButtonTheme ordinal; for example, AMBER's entry holds 1 and NO_OVERRIDE's holds
     * 18.
     */
    public static final int[] $SwitchMap$theme$ButtonStyle;
    /**
     * Indexed by ButtonShape ordinal, with case numbers 1 for OVAL through 5 for DEFAULT_SHAPE.
     */
    public static final int[] $SwitchMap$theme$ButtonShape;
    /**
     * Indexed by TransitionMode ordinal: INSTANT maps to 1 and ANIMATE to 2.
     */
    public static final int[] $SwitchMap$app$ui$TransitionMode;

    static {
        // Any ButtonTheme constant other than the eighteen named below keeps 0.
        int[] styles = new int[ButtonTheme.values().length];
        try {
            styles[ButtonTheme.AMBER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.CANCEL_STRONGER.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.DARKER.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.DEFAULT_STYLE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.DIMMED.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.OPAQUE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.OPAQUE_INVERSE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.SPLASHSCREEN_CANCEL.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.SPLASHSCREEN_THEMABLE_NEUTRAL.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.THEMABLE_DEFAULT.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.THEMABLE_NEUTRAL.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.THEMABLE_NEUTRAL_OUTLINE.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.THEMABLE_OPAQUE.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.THEMABLE_VISUALIZATION.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.VALIDATE.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.WHITE_TRANSLUSCENT.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            styles[ButtonTheme.NO_OVERRIDE.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        // The table is published only after every entry has been attempted.
        $SwitchMap$theme$ButtonStyle = styles;
        // Case numbers come from the order of the stores here and do not depend on the enums'
        // ordinal values.
        int[] shapes = new int[ButtonShape.values().length];
        try {
            shapes[ButtonShape.OVAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            shapes[ButtonShape.SLIGHTLY_ROUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            shapes[ButtonShape.ROUNDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            shapes[ButtonShape.ROUNDER.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            shapes[ButtonShape.DEFAULT_SHAPE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$theme$ButtonShape = shapes;
        int[] modes = new int[TransitionMode.values().length];
        try {
            modes[TransitionMode.INSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            modes[TransitionMode.ANIMATE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$ui$TransitionMode = modes;
    }
}
