/*
 * Records a choice made in a SortDialog's item list by copying the string at the clicked position
 * from a list captured at construction.
 */
package app.dialogs;

import android.content.DialogInterface;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the key of the clicked item as the dialog's selected key.
 */
public final class ItemSelectListener implements DialogInterface.OnClickListener {
    public final SortDialog owner;
    public final ArrayList items;

    public ItemSelectListener(SortDialog dialog, ArrayList items) {
        this.owner = dialog;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SortDialogCompanion companion = SortDialog.Companion;
        SortDialog sortDialog = this.owner;
        Intrinsics.checkNotNullParameter(sortDialog, "this$0");
        ArrayList arrayList = this.items;
        Intrinsics.checkNotNullParameter(arrayList, "$items");
        // which is used directly as the list index, so the list must follow the order of the shown
        // items. A position past its end throws IndexOutOfBoundsException, and a non-String entry
        // fails the cast.
        sortDialog.selectedKey = (String) arrayList.get(which);
    }
}
