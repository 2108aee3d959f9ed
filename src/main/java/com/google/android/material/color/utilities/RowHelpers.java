package com.google.android.material.color.utilities;

import app.cache.tables.TranslatedItem;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

/**
 * The row helpers of {@link a_2} under the names the capture and variant mappers use.
 */
public final class RowHelpers {
    private RowHelpers() {
    }

    public static ValuesBuilder newValuesBuilder(ValueMap item, String name) {
        return a_2.i(item, name);
    }

    public static Long putLongAndGet(ValueMap item, String key, ValuesBuilder row, String column, String next) {
        return a_2.k(item, key, row, column, next);
    }

    public static String putStringAndGet(TranslatedItem translations, String key, ValuesBuilder row, String column, String next) {
        return a_2.o(translations, key, row, column, next);
    }
}
