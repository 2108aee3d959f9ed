/*
 * Holds a static int table indexed by DownloadMode ordinal, mapping ALL to 1, REQUIRED to 2,
 * REQUIRED_WITH_MINIMAL_DATA to 3 and REQUIRED_WITH_PHOTOS to 4, while any other constant stays 0.
 */
package app.catalog2;

import priroza.DownloadMode;

/** Ordinal lookup table used by switches over {@link RequiredMode}. */
public abstract class RequiredModeMapping {
    public static final int[] $SwitchMap$priroza$RequiredMode;

    static {
        // The table is sized from values(), so every ordinal has a slot; a constant missing at run
        // time raises NoSuchFieldError, which is caught and leaves that slot at 0.
        int[] table = new int[DownloadMode.values().length];
        try {
            table[DownloadMode.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[DownloadMode.REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[DownloadMode.REQUIRED_WITH_MINIMAL_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[DownloadMode.REQUIRED_WITH_PHOTOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$priroza$RequiredMode = table;
    }
}
