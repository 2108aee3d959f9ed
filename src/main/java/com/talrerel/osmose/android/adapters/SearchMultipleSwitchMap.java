/*
 * A table that gives MULTIPLE the case number 1 and every other SearchItemType 0. A MULTIPLE
 * constant missing at runtime is caught and leaves every entry 0.
 */
package com.talrerel.osmose.android.adapters;

import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem;

public abstract class SearchMultipleSwitchMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$search$SearchItem$SearchItemType;

    static {
        int[] iArr = new int[SearchItem.SearchItemType.values().length];
        try {
            iArr[SearchItem.SearchItemType.MULTIPLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$search$SearchItem$SearchItemType = iArr;
    }
}
