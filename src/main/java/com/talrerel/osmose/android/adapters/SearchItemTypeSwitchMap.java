/*
 * A lookup table from SearchItemType ordinals to fixed case numbers 1 to 5, so a switch can use
 * stable numbers whatever the enum's order.
 */
package com.talrerel.osmose.android.adapters;

import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem;

public abstract class SearchItemTypeSwitchMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$search$SearchItem$SearchItemType;

    static {
        // Sized by the enum's current constant count, so any slot not written stays 0. Each write
        // catches NoSuchFieldError, which leaves a missing constant's slot at 0 instead of failing
        // class loading.
        int[] iArr = new int[SearchItem.SearchItemType.values().length];
        try {
            iArr[SearchItem.SearchItemType.BASIC.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SearchItem.SearchItemType.MULTIPLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SearchItem.SearchItemType.MULTIPLE_SUBITEM.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SearchItem.SearchItemType.SEPARATOR.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[SearchItem.SearchItemType.STRING.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$search$SearchItem$SearchItemType = iArr;
    }
}
