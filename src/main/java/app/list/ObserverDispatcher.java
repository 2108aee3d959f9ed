/*
 * An adapter observer that the adapter registers with its superclass; it forwards each change
 * event, unchanged, to every observer in the adapter's dataObservers set. The set is a HashSet, so
 * the order in which observers are called is unspecified. The super calls reach the base class's
 * empty defaults.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

public final class ObserverDispatcher extends RecyclerView.AdapterDataObserver {
    public final BaseItemAdapter owner;

    public ObserverDispatcher(BaseItemAdapter baseItemAdapter) {
        this.owner = baseItemAdapter;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        // dataObservers must exist before any event arrives: a null set makes this loop throw
        // NullPointerException, so an observer has to register on the adapter first.
        for (RecyclerView.AdapterDataObserver adapterDataObserver : BaseItemAdapter.getDataObservers(owner)) {
            adapterDataObserver.onChanged();
        }
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        for (RecyclerView.AdapterDataObserver adapterDataObserver : BaseItemAdapter.getDataObservers(owner)) {
            adapterDataObserver.onItemRangeChanged(i, i2);
        }
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        super.onItemRangeInserted(i, i2);
        for (RecyclerView.AdapterDataObserver adapterDataObserver : BaseItemAdapter.getDataObservers(owner)) {
            adapterDataObserver.onItemRangeInserted(i, i2);
        }
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        for (RecyclerView.AdapterDataObserver adapterDataObserver : BaseItemAdapter.getDataObservers(owner)) {
            adapterDataObserver.onItemRangeMoved(i, i2, i3);
        }
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        super.onItemRangeRemoved(i, i2);
        for (RecyclerView.AdapterDataObserver adapterDataObserver : BaseItemAdapter.getDataObservers(owner)) {
            adapterDataObserver.onItemRangeRemoved(i, i2);
        }
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        // The payload is passed on to each observer, so partial rebinds keep their payloads.
        super.onItemRangeChanged(i, i2);
        for (RecyclerView.AdapterDataObserver adapterDataObserver : BaseItemAdapter.getDataObservers(owner)) {
            adapterDataObserver.onItemRangeChanged(i, i2, obj);
        }
    }
}
