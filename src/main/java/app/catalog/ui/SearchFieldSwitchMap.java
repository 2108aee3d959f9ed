/*
 * Builds at class load the lookup from SearchField ordinal to the case numbers used by
 * CatalogSearchAdapter.searchHint. The numbering is COLLECTION 1, DIMENSION_X to DIMENSION_Z 2 to
 * 4, NAME 5, PROVIDER 6, REFERENCE 7 and SIMPLE_SEARCH 8.
 */
package app.catalog.ui;

import com.talrerel.osmose.core.model.enums.furniture.SearchField;

/**
 * Ordinal lookup table for switches over {@link SearchField}.
 */
public abstract class SearchFieldSwitchMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$furniture$SearchField;

    static {
        // Every other SearchField keeps 0, which searchHint sends to its default branch, and there
        // it throws.
        int[] ordinals = new int[SearchField.values().length];
        // Each assignment is guarded on its own, so a constant absent from the loaded enum leaves
        // only its slot at 0.
        try {
            ordinals[SearchField.COLLECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SearchField.DIMENSION_X.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SearchField.DIMENSION_Y.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SearchField.DIMENSION_Z.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SearchField.NAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SearchField.PROVIDER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SearchField.REFERENCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SearchField.SIMPLE_SEARCH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$enums$furniture$SearchField = ordinals;
    }
}
