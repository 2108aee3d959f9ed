package app.ralriria;

import android.view.View;

import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;

/**
 * Companion of DorraRenViewHolder: sizes a row's view for its item type before the holder keeps it.
 */
public final class DorraRenViewHolderCompanion {
    public DorraRenViewHolderCompanion(Object marker) {
    }

    public static View applyItemTypeLayout(DorraRenViewHolderCompanion companion, View view, DorraRenItem.DorraRenItemType itemType, boolean orientationLandscape, boolean oldApi) {
        return DorraRenItemLayoutKt.applyItemTypeLayout(view, itemType, orientationLandscape, oldApi);
    }
}
