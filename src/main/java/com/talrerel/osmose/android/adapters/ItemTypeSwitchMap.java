/*
 * Holds ordinal-to-case tables for ConfigurationViewType and RecapItemType, filled once in the
 * static initializer so that a switch can branch on fixed integers. It numbers eight configuration
 * types from 1 to 8 and gives the CART_ITEM and EMPTY recap types 1 and 2, while any constant not
 * listed keeps 0. The arrays share their names with ConfigurationViewTypeSwitchMap but not their
 * numbers, so a switch must read its codes from the class whose table it was written against.
 */
package com.talrerel.osmose.android.adapters;

import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;

import recap.RecapItemType;

public abstract class ItemTypeSwitchMap {

    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType =
            new int[ConfigurationViewType.values().length];

    public static final int[] $SwitchMap$recap$RecapItemType = new int[RecapItemType.values().length];

    static {
        // Separate try blocks mean that a constant absent at run time fails with NoSuchFieldError
        // for its own slot only.
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.ACCESSORY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.SHADE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.ACCESSORY_HEADER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.SHADE_HEADER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.FURNITURE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        // ACCESSORY_CHOOSER is 6 here but 2 in ConfigurationViewTypeSwitchMap. For example,
        // SHADE.ordinal() indexes a slot holding 2 here and 4 there.
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.ACCESSORY_CHOOSER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.PRODUCT_CHOOSER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType[ConfigurationViewType.SHADE_CATEGORY_CHOOSER.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        // The recap table adds EMPTY, which ConfigurationViewTypeSwitchMap leaves at 0.
        try {
            $SwitchMap$recap$RecapItemType[RecapItemType.CART_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$recap$RecapItemType[RecapItemType.EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
