/*
 * A diff callback that uses the adapter's current items as both the old and the new list, so the
 * two sizes always match. Every position pairs with itself and is reported as changed.
 */
package app.list;

import androidx.recyclerview.widget.DiffUtil;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final BaseItemAdapter owner;

    public ListDiffCallback(BaseItemAdapter baseItemAdapter) {
        this.owner = baseItemAdapter;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        return true;
    }

    @Override
    public final int getNewListSize() {
        return BaseItemAdapter.getItems(owner).size();
    }

    @Override
    public final int getOldListSize() {
        return BaseItemAdapter.getItems(owner).size();
    }
}
