/*
 * Builds, once at class load, a table from each ContentKind ordinal to a small case number for a
 * switch over content kinds. Six kinds get 1 to 6, and every other kind keeps 0, which matches no
 * case.
 */
package app.catalog.ui;

import app.model.listing.ContentKind;

/**
 * Ordinal lookup table for switches over {@link ContentKind}.
 */
public abstract class CatalogModeFilterSwitchMap {
    public static final int[] $SwitchMap$listing$ContentKind;

    static {
        int[] ordinals = new int[ContentKind.values().length];
        // Each entry sits in its own try, so a constant missing from the loaded enum only leaves
        // its own slot at 0.
        try {
            ordinals[ContentKind.ALL_CHILDREN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.BOOKMARKS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.COLLECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.COLLECTION_FOR_REPLACEMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.SEARCH_RESULTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.DIRECT_CHILDREN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$listing$ContentKind = ordinals;
    }
}
