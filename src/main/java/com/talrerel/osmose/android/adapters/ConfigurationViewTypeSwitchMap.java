/*
 * Maps enum ordinals to small fixed case numbers so that switches can branch on stable integers.
 * The ConfigurationViewType array numbers the five types that RecapItemAdapter supports from 1 to
 * 5, and the RecapItemType array marks CART_ITEM as 1. Both arrays are sized from values().length,
 * so any ordinal fits, and constants not listed keep the default 0.
 */
package com.talrerel.osmose.android.adapters;

import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;

import recap.RecapItemType;

public abstract class ConfigurationViewTypeSwitchMap {

    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType =
            new int[ConfigurationViewType.values().length];

    public static final int[] $SwitchMap$recap$RecapItemType = new int[RecapItemType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError only for that entry. Its slot stays 0 while the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.ACCESSORY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.ACCESSORY_CHOOSER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.PRODUCT_CHOOSER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.SHADE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.SHADE_CATEGORY_CHOOSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$recap$RecapItemType[RecapItemType.CART_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
    }
}
