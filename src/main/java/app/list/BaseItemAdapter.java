/*
 * A list adapter built on FlexibleAdapter that sorts incoming item lists, hands them to the
 * library's handler and tracks whether the list shows content or its empty state. RecyclerView
 * observers registered on it go into its own dataObservers set instead of the library's registry.
 * ObserverDispatcher is registered with the superclass while the adapter is attached and forwards
 * every change event to that set. Lists arrive either directly through setItems or later on the
 * main thread through postItems and DataTask, and detaching drops both queues. A weakly held
 * fragment or activity supplies the context and the Glide scope.
 */
package app.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import android.view.View;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;
import listitems.AbstractSpecialItem;
import listitems.ItemType;
import listitems.ListItem;

public abstract class BaseItemAdapter extends FlexibleAdapter<ListItem<?>> implements FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnItemLongClickListener, FlexibleAdapter.OnUpdateListener {
    /**
     * Created by the first registerAdapterDataObserver call and cleared on detach; it is null
     * before that call.
     */
    public HashSet<RecyclerView.AdapterDataObserver> dataObservers;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ObserverDispatcher observerDispatcher = new ObserverDispatcher(this);
    public final HashSet<EmptyStateListener> emptyListeners = new HashSet<>();
    public final HashSet<ContentListener> contentListeners = new HashSet<>();
    /**
     * Starts as EMPTY and is changed only by updateEmptyState, which notifies emptyListeners on
     * each switch.
     */
    public ContentState state = ContentState.EMPTY;
    /**
     * The last list given to setItems, already sorted; getOtherItems and ListDiffCallback read it
     * instead of the rows on screen.
     */
    public List<? extends ListItem<?>> items = new ArrayList<>();
    /**
     * Positions marked by notifyPositionsChanged and taken out one at a time by
     * removePendingChange; because it is a HashSet, a position marked twice needs only one
     * removal.
     */
    public final HashSet<Integer> pendingChanges = new HashSet<>();
    /**
     * Each constructor sets only one of activityRef and fragmentRef; weak references do not keep
     * the screen reachable.
     */
    public WeakReference<AppCompatActivity> activityRef;
    public WeakReference<Fragment> fragmentRef;

    public BaseItemAdapter(AppCompatActivity activity) {
        // Runs the no-argument constructor first, so listener and empty-state setup happen before
        // the reference is stored.
        this();
        this.activityRef = new WeakReference<>(activity);
    }

    public void setItems(List newItems) {
        int i = 0;
        try {
            // Sorts the caller's list in place by the items' natural order; a comparison that
            // breaks its contract makes the sort throw IllegalArgumentException.
            Collections.sort(newItems);
        } catch (IllegalArgumentException e) {
            // When the first item is an AbstractSpecialItem, the new exception names its content
            // class so the failing item type shows in the error; in every other case the original
            // exception is rethrown.
            if (!newItems.isEmpty() && (newItems.get(0) instanceof AbstractSpecialItem)) {
                throw new IllegalArgumentException("Item type : "
                        .concat(((ListItem) newItems.get(0)).content().getClass().getName()), e);
            }
            throw e;
        }
        if (areHeadersShown()) {
            // relink the current items to the matching headers of the new list
            List headers = new ArrayList();
            for (Object item : newItems) {
                if (item instanceof eu.davidea.flexibleadapter.items.ISectionable) {
                    eu.davidea.flexibleadapter.items.IHeader header = ((eu.davidea.flexibleadapter.items.ISectionable) item).getHeader();
                    if (header != null) {
                        headers.add(header);
                    }
                }
            }
            // Walks the rows the adapter holds now, not the new list, so these rows point to the
            // incoming header objects before the update is applied. indexOf compares with equals,
            // so the first equal header wins, and a row whose header has no match keeps its old
            // one.
            for (; i < getItemCount(); i++) {
                ListItem item2 = (ListItem) getItem(i);
                if (item2 instanceof eu.davidea.flexibleadapter.items.ISectionable) {
                    eu.davidea.flexibleadapter.items.ISectionable sectionable = (eu.davidea.flexibleadapter.items.ISectionable) item2;
                    eu.davidea.flexibleadapter.items.IHeader header = sectionable.getHeader();
                    if (header != null) {
                        int index = headers.indexOf(header);
                        if (index >= 0) {
                            sectionable.setHeader((eu.davidea.flexibleadapter.items.IHeader) headers.get(index));
                        }
                    }
                }
            }
        }
        List list;
        if (newItems == null) {
            list = new ArrayList();
        } else {
            list = newItems;
        }
        // mHandler belongs to the library. Removing any queued message 1 before sending means that
        // when several lists arrive before it runs, only the newest is applied.
        Handler handler = this.mHandler;
        handler.removeMessages(1);
        handler.sendMessage(Message.obtain(handler, 1, list));
        this.items = newItems;
    }

    public final Context getAttachedContext() {
        Reference reference = this.fragmentRef;
        // A fragment takes priority over the activity; Fragment.getContext returns null while the
        // fragment is not attached, and that null is returned as is.
        if (reference != null && reference.get() != null) {
            return ((Fragment) reference.get()).getContext();
        }
        Reference reference2 = this.activityRef;
        if (reference2 == null || reference2.get() == null) {
            throw new IllegalStateException("Adapter not attached to context");
        }
        return (Context) reference2.get();
    }

    public final com.bumptech.glide.RequestManager getRequestManager(Context context) {
        Reference reference = this.fragmentRef;
        // Scopes Glide to the fragment only while it is resumed, then to the activity while it is
        // not finishing, and otherwise to the context passed in.
        if (reference == null || reference.get() == null || !((Fragment) reference.get()).isResumed()) {
            Reference reference2 = this.activityRef;
            if (reference2 == null || reference2.get() == null || ((AppCompatActivity) reference2.get()).isFinishing()) {
                return com.bumptech.glide.Glide.with(context);
            }
            FragmentActivity activity = (FragmentActivity) reference2.get();
            return com.bumptech.glide.Glide.with(activity);
        }
        return com.bumptech.glide.Glide.with((Fragment) reference.get());
    }

    public final void notifyPositionsChanged(ArrayList<Integer> positions) {
        if (!positions.isEmpty()) {
            this.pendingChanges.addAll(positions);
            // More than five positions become one range call. Example: [9, 2, 4, 7, 3, 12] sorts
            // to 2..12 and calls notifyItemRangeChanged(2, 11), which also covers the unlisted
            // rows in between. The sort reorders the caller's list.
            if (positions.size() > 5) {
                Collections.sort(positions);
                int firstPosition = positions.get(0).intValue();
                int lastPosition = positions.get(positions.size() - 1).intValue();
                notifyItemRangeChanged(firstPosition, Math.max(1, (lastPosition - firstPosition) + 1));
                return;
            }
            // Five or fewer positions are notified one by one in the given order; all of them were
            // already added to pendingChanges above.
            for (Integer position : positions) {
                notifyItemChanged(position.intValue());
            }
        }
    }

    public final void notifyAllItemsChanged() {
        // With more than five rows this turns into one range over 0 to count minus 1; an empty
        // adapter notifies nothing.
        int itemCount = getItemCount();
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            arrayList.add(Integer.valueOf(i));
        }
        notifyPositionsChanged(arrayList);
    }

    public final ArrayList<ListItem<?>> getOtherItems() {
        // Filters a copy of items down to OTHER-type entries and leaves the stored list as it is.
        ArrayList<ListItem<?>> arrayList = new ArrayList<>(this.items);
        Iterator<ListItem<?>> itItems = arrayList.iterator();
        while (itItems.hasNext()) {
            if (itItems.next().type() != ItemType.OTHER) {
                itItems.remove();
            }
        }
        return arrayList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // AndroidX throws IllegalStateException when the observer is already registered, so a
        // repeated attach keeps the single registration instead of failing.
        try {
            super.registerAdapterDataObserver(this.observerDispatcher);
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Drops posted lists and queued library updates, so none of them runs after the view is
        // gone.
        this.handler.removeCallbacksAndMessages(null);
        this.mHandler.removeCallbacksAndMessages(null);
        recyclerView.stopScroll();
        try {
            // The same exception comes when the dispatcher is not registered, and it is ignored
            // here for the same reason.
            super.unregisterAdapterDataObserver(this.observerDispatcher);
        } catch (IllegalStateException unused) {
        }
        // Observers added through this adapter are forgotten; later notifications reach no one
        // until new observers register.
        HashSet<RecyclerView.AdapterDataObserver> hashSet = this.dataObservers;
        if (hashSet != null) {
            hashSet.clear();
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public final void updateEmptyState(int newItemCount) {
        boolean isEmpty;
        // Worked cases: 0 rows is empty; 1 row is empty unless it is OTHER; 2 rows are empty only
        // when neither is OTHER; 3 or more rows are never empty, whatever their types.
        if (newItemCount <= 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // one or two leading non-OTHER items (e.g. headers) still count as empty
        if (!isEmpty && newItemCount <= 2) {
            ItemType other = ItemType.OTHER;
            if (((ListItem) getItem(0)).type() != other) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (isEmpty && newItemCount == 2) {
                isEmpty = ((ListItem) getItem(1)).type() != other;
            }
        }
        // Empty listeners hear only transitions, DATA to EMPTY or EMPTY to DATA; a call that keeps
        // the current state notifies none of them.
        switch (state) {
            case DATA:
                if (isEmpty) {
                    state = ContentState.EMPTY;
                    for (EmptyStateListener listener : emptyListeners) {
                        listener.onEmptyStateChanged(isEmpty);
                    }
                }
                break;
            case EMPTY:
                if (!isEmpty) {
                    state = ContentState.DATA;
                    for (EmptyStateListener listener : emptyListeners) {
                        listener.onEmptyStateChanged(isEmpty);
                    }
                }
                break;
            default:
                break;
        }
        // Unlike empty listeners, content listeners are called on every non-empty update, even
        // when the state does not change.
        if (!isEmpty) {
            for (ContentListener listener : contentListeners) {
                listener.onContentAvailable();
            }
        }
    }

    /**
     * Whether the list shows data rather than its empty state (see updateEmptyState).
     */
    public final boolean hasItems() {
        return state == ContentState.DATA;
    }

    public final void dispatchDiffUpdates() {
        // With ListDiffCallback every position is reported as changed, and no insertion, removal
        // or move is dispatched.
        DiffUtil.calculateDiff(new ListDiffCallback(this)).dispatchUpdatesTo(this);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver dataObserver) {
        // The superclass is not called, so the RecyclerView's own observer is kept only here and
        // learns of changes through observerDispatcher; registering the same observer twice keeps
        // one entry.
        if (this.dataObservers == null) {
            this.dataObservers = new HashSet<>();
        }
        this.dataObservers.add(dataObserver);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver dataObserver) {
        HashSet<RecyclerView.AdapterDataObserver> hashSet = this.dataObservers;
        if (hashSet == null) {
            return;
        }
        hashSet.remove(dataObserver);
    }

    public BaseItemAdapter(Fragment fragment) {
        this();
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public BaseItemAdapter() {
        super(new ArrayList<>());
        // this adapter handles clicks, long clicks and updates itself
        Set holders = this.getAllBoundViewHolders();
        mItemClickListener = this;
        for (Iterator iterator = Collections.unmodifiableSet(holders).iterator(); iterator.hasNext();) {
            FlexibleViewHolder holder = (FlexibleViewHolder) iterator.next();
            holder.getContentView().setOnClickListener(holder);
        }
        mItemLongClickListener = this;
        for (Iterator iterator2 = Collections.unmodifiableSet(holders).iterator(); iterator2.hasNext();) {
            FlexibleViewHolder holder = (FlexibleViewHolder) iterator2.next();
            holder.getContentView().setOnLongClickListener(holder);
        }
        mUpdateListener = this;
        // The list is still empty here, so the state stays EMPTY and no listener is called.
        updateEmptyState(getMainItemCount());
        setHasStableIds(true);
    }

    /**
     * Static accessors for DataTask, ObserverDispatcher and ListDiffCallback; they return the live
     * fields, not copies.
     */
    public static void applyItems(BaseItemAdapter adapter, List newItems) {
        adapter.setItems(newItems);
    }

    public static Set<RecyclerView.AdapterDataObserver> getDataObservers(BaseItemAdapter adapter) {
        return adapter.dataObservers;
    }

    public static List getItems(BaseItemAdapter adapter) {
        return adapter.items;
    }

    /**
     * Returns true only the first time for each marked position, so a caller acts once per mark.
     */
    public final boolean removePendingChange(int position) {
        return this.pendingChanges.remove(Integer.valueOf(position));
    }

    /**
     * By default no row is selectable, so onItemClick returns false until a subclass overrides
     * this.
     */
    public boolean isItemSelectable(ListItem<?> item, int position) {
        return false;
    }

    /**
     * Whether the taps on the rows are handled (isItemSelectable); true unless a screen turns it off.
     */
    public boolean selectionEnabled = true;

    /**
     * A tap on a row: selects it when taps are handled and isItemSelectable says so.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        ListItem<?> item = getItem(position);
        return selectionEnabled && item != null && isItemSelectable(item, position);
    }

    /**
     * A long press on a row counts as a tap.
     */
    @Override
    public void onItemLongClick(int position) {
        // onItemClick never reads the view, so passing null is harmless.
        onItemClick(null, position);
    }

    /** Whether an update of the list has ended (its first load is done). */
    public boolean loaded;

    @Override
    public void onUpdateEmptyView(int size) {
        // loaded is set before updateEmptyState runs, so listeners called from there already see
        // the first load as done.
        boolean firstLoad = !loaded;
        loaded = true;
        updateEmptyState(size);
        // A first load that ends empty changes no state, yet is told: an empty view shows only then.
        if (firstLoad && !hasItems()) {
            // Example: a first load of 0 rows leaves the state at EMPTY, so updateEmptyState
            // notifies nobody and this loop sends true; a later empty load that starts from EMPTY
            // sends nothing.
            for (EmptyStateListener listener : emptyListeners) {
                listener.onEmptyStateChanged(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        ListItem<?> item = getItem(position);
        // Headers and footers hold no content: only the content rows are reported.
        if (item != null && item.type() == ItemType.OTHER) {
            onItemBound(item, position);
        }
    }

    /**
     * Called after the library binds each OTHER row; subclasses override it to react to content
     * rows being shown.
     */
    public void onItemBound(ListItem<?> item, int position) {
    }

    /** Empties the adapter at once, so that the items posted next replace no old rows. */
    public void clearItems() {
        setItems(new ArrayList<>());
    }

    public void postItems(List<? extends ListItem<?>> items2) {
        // Queues a kind-0 DataTask on the main handler, which calls setItems later; if the adapter
        // is detached before the task runs, the task is dropped.
        this.handler.post(new DataTask(0, this, items2));
    }
}
