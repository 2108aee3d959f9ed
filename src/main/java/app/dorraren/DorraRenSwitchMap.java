/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements: accessory
 * maps to 1 and shade to 2 for ConfigurationPartType, and PART_ITEM to 1 and THEME_ITEM to 2 for
 * DorraRenItemType. Every other constant keeps 0, which reaches the switch's default branch.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

public abstract class DorraRenSwitchMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$ConfigurationPartType;
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$DorraRenItem$DorraRenItemType;

    static {
        // Sized from values(), so every ordinal indexes the array safely even when an entry is
        // never set.
        int[] partTypes = new int[ConfigurationPartType.values().length];
        try {
            // A constant missing at run time raises NoSuchFieldError, which is caught so that its
            // slot simply stays 0.
            partTypes[ConfigurationPartType.accessory.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            partTypes[ConfigurationPartType.shade.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$ConfigurationPartType = partTypes;
        int[] itemTypes = new int[DorraRenItem.DorraRenItemType.values().length];
        try {
            itemTypes[DorraRenItem.DorraRenItemType.PART_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[DorraRenItem.DorraRenItemType.THEME_ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$DorraRenItem$DorraRenItemType = itemTypes;
    }
}
