/*
 * Forwards a click on one of the popup's two action buttons to the PopupListener, together with
 * the item the popup was bound to. The index set in ItemPopup.bindFrom picks the callback: 0 calls
 * onInfosClicked, and any other value calls onVisualizeClicked.
 */
package app.popup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for the buttons of item popup.
 * Can be "infos" button or "visualize" button.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final PopupListener eventListener;
    public final PopupItem item;
    /**
     * ItemPopup.bindFrom passes 0 for the infos button and 1 for the visualize button.
     */
    public final int index;


    @Override
    public final void onClick(View view) {
        int i = this.index;
        PopupListener popupListener = this.eventListener;
        PopupItem popupItem = this.item;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(popupListener, "$eventListener");
                Intrinsics.checkNotNullParameter(popupItem, "$item");
                popupListener.onInfosClicked(popupItem);
                return;
            default:
                Intrinsics.checkNotNullParameter(popupListener, "$eventListener");
                Intrinsics.checkNotNullParameter(popupItem, "$item");
                popupListener.onVisualizeClicked(popupItem);
                return;
        }
    }

    public ItemClickListener(PopupListener popupListener, PopupItem popupItem, int i) {
        this.index = i;
        this.eventListener = popupListener;
        this.item = popupItem;
    }
}
