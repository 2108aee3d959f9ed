/*
 * Builds lookup tables that switch statements over FieldType and FieldSearchType index by ordinal.
 * Each listed constant maps to a 1-based case number, and constants not listed stay 0, which falls
 * to the default branch. Example: FieldType.TEXT maps to 2.
 */
package app.search;

import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.fields.FieldType;

public /* synthetic */ abstract class FieldSwitchMaps {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldType;
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldSearchType;

    static {
        // The table is sized to the enum's length, so every ordinal is a valid index.
        int[] fieldTypes = new int[FieldType.values().length];
        try {
            fieldTypes[FieldType.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fieldTypes[FieldType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldType = fieldTypes;
        // Same scheme for FieldSearchType: CONTAINS maps to 1, MINMAX to 2.
        int[] fieldSearchTypes = new int[FieldSearchType.values().length];
        try {
            fieldSearchTypes[FieldSearchType.CONTAINS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fieldSearchTypes[FieldSearchType.MINMAX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldSearchType = fieldSearchTypes;
    }
}
