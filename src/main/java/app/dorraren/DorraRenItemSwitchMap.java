/*
 * Switch lookup table indexed by DorraRenItemType ordinal: PART_ITEM maps to case 1, THEME_ITEM to
 * case 2, and every other type stays 0. Each assignment catches NoSuchFieldError, so a missing
 * constant leaves its slot at 0 and does not stop class initialisation.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

public abstract class DorraRenItemSwitchMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$DorraRenItem$DorraRenItemType;

    static {
        int[] itemTypes = new int[DorraRenItem.DorraRenItemType.values().length];
        try {
            itemTypes[DorraRenItem.DorraRenItemType.PART_ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[DorraRenItem.DorraRenItemType.THEME_ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$DorraRenItem$DorraRenItemType = itemTypes;
    }
}
