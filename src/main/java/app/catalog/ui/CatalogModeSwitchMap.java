/*
 * Builds, once at class load, a lookup from ContentKind ordinal to case numbers 1 through 15 for a
 * switch over content kinds. It covers more kinds than CatalogModeFilterSwitchMap, and the two
 * tables number the shared kinds differently (DIRECT_CHILDREN is 1 here and 6 there). A switch
 * must therefore read the table it was written for.
 */
package app.catalog.ui;

import app.model.listing.ContentKind;

/**
 * Ordinal lookup table for switches over {@link ContentKind}.
 */
public abstract class CatalogModeSwitchMap {
    public static final int[] $SwitchMap$listing$ContentKind;

    static {
        // Sized by values().length, so every ordinal is a valid index; kinds not listed below stay
        // 0.
        int[] ordinals = new int[ContentKind.values().length];
        // A NoSuchFieldError for a listed constant that the loaded enum lacks is swallowed,
        // leaving that slot at 0 and the rest of the table intact.
        try {
            ordinals[ContentKind.DIRECT_CHILDREN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.ALL_CHILDREN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.BOOKMARKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.CATALOGS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.CATALOGS_FOR_SEARCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.SPRINGBOARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.COLLECTION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.COLLECTION_FOR_REPLACEMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.CONTACT_FORM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.DATASHEET.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.PARAMETRIC_DIMENSIONS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.PARAMETRIC_DIMENSIONS_OPTISSIME.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.PARAMETRIC_ITEM_COUNT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.PARAMETRIC_ITEM_COUNT_OPTISSIME.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentKind.SEARCH_RESULTS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$listing$ContentKind = ordinals;
    }
}
