/*
 * Abstract list item for category rows, all drawn with the item_part_chooser_category layout; it
 * is built either from a chooser section value or from an int and a flag passed on with true.
 */
package app.ralriria;

import com.talrerel.osmose.android.seguin.R;

import listitems.AbstractSpecialItem;
import kotlin.jvm.internal.Intrinsics;

public abstract class DorraRenCategoryItem extends AbstractSpecialItem {
    public DorraRenCategoryItem(int i, boolean z) {
        super(true, i, z);
    }

    public DorraRenCategoryItem(Comparable comparable) {
        super(comparable);

        Intrinsics.checkNotNullParameter(comparable, "chooserSection");
    }

    @Override
    public final int getLayoutResInternal() {
        return R.layout.item_part_chooser_category;
    }
}
