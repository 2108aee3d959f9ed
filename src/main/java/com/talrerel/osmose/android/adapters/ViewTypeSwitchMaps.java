/*
 * Two lookup tables, indexed by enum ordinal, that translate ConfigurationViewType and
 * ContentState constants into small case numbers for switch statements.
 */
package com.talrerel.osmose.android.adapters;

import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.ConfigurationViewType;

import app.list.ContentState;

public abstract class ViewTypeSwitchMaps {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType;
    public static final int[] $SwitchMap$state$ContentState;

    static {
        // Sized to the enum, so constants without an entry read 0. For example, the FURNITURE slot
        // holds 4 and the ACCESSORY_HEADER slot holds 1.
        int[] viewTypes = new int[ConfigurationViewType.values().length];
        // A constant missing from the enum at runtime raises NoSuchFieldError. The error is
        // swallowed so the class still loads, and that slot stays 0.
        try {
            viewTypes[ConfigurationViewType.ACCESSORY_HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewTypes[ConfigurationViewType.ACCESSORY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewTypes[ConfigurationViewType.SHADE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewTypes[ConfigurationViewType.FURNITURE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewTypes[ConfigurationViewType.SHADE_HEADER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$views$configuration$generic$ConfigurationViewType = viewTypes;
        // Only EMPTY is mapped, to 1; every other ContentState reads 0.
        int[] contentStates = new int[ContentState.values().length];
        try {
            contentStates[ContentState.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$state$ContentState = contentStates;
    }
}
