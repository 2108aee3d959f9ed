/*
 * Runnable that updates the menu adapter of a ChooserCategories_Base in one of two ways chosen by
 * kind: 0 posts an empty item list and any other value notifies that all items changed.
 */
package app.chooser2;

import app.list.BaseItemAdapter;
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategories_Base;
import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesUpdater implements Runnable {
    /**
     * Example: 0 empties the list, while 1 or -5 both take the default branch and refresh every
     * item.
     */
    public final int kind;
    public final ChooserCategories_Base owner;

    public CategoriesUpdater(ChooserCategories_Base chooserCategories_Base, int i) {
        this.kind = i;
        this.owner = chooserCategories_Base;
    }

    @Override
    public final void run() {
        BaseItemAdapter baseItemAdapter;
        int i = this.kind;
        ChooserCategories_Base chooserCategories_Base = this.owner;
        switch (i) {
            case 0:
                int i2 = ChooserCategories_Base.defaultPosition;
                Intrinsics.checkNotNullParameter(chooserCategories_Base, "this$0");
                // The menu is read when the task runs, not when it is built; if it is null by
                // then, the task does nothing.
                baseItemAdapter = chooserCategories_Base.menu;
                if (baseItemAdapter != null) {
                    baseItemAdapter.postItems(Collections.emptyList());
                    return;
                }
                return;
            default:
                int i3 = ChooserCategories_Base.defaultPosition;
                Intrinsics.checkNotNullParameter(chooserCategories_Base, "this$0");
                baseItemAdapter = chooserCategories_Base.menu;
                if (baseItemAdapter != null) {
                    baseItemAdapter.notifyAllItemsChanged();
                    return;
                }
                return;
        }
    }
}
