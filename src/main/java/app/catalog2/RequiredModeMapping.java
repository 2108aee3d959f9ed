package app.catalog2;

import priroza.RequiredMode;

/** Ordinal lookup table used by switches over {@link RequiredMode}. */
public abstract class RequiredModeMapping {
    public static final int[] $SwitchMap$priroza$RequiredMode;

    static {
        // Indexed by ordinal. Constants not listed stay 0, which reaches a switch's default
        // branch.
        int[] table = new int[RequiredMode.values().length];
        // Each NoSuchFieldError catch lets the table still build if a constant is missing at run
        // time.
        try {
            table[RequiredMode.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[RequiredMode.REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[RequiredMode.REQUIRED_WITH_MINIMAL_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[RequiredMode.REQUIRED_WITH_PHOTOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$priroza$RequiredMode = table;
    }
}
