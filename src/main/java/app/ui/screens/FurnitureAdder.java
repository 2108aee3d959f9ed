/*
 * Collects furniture emitted by a reactive stream into a caller-owned list. Each item is wrapped
 * in a CatalogAdapterItem bound to the bookmarks fragment's adapter.
 */
package app.ui.screens;

import com.talrerel.osmose.android.activities.fragments.BookmarksFragment;
import com.talrerel.osmose.android.adapters.CategoryChildAdapter;
import com.talrerel.osmose.android.adapters.CatalogAdapterItem;
import com.talrerel.osmose.core.model.objects.server.Furniture;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FurnitureAdder implements Consumer {
    public final ArrayList list;
    public final BookmarksFragment fragment;

    @Override
    public void accept(Object obj) {
        Furniture furniture = (Furniture) obj;
        Intrinsics.checkNotNullParameter(furniture, "furniture");
        // The adapter comes from the static BookmarksFragment.getAdapter on every call. A null
        // result throws here, and the item is not added.
        CategoryChildAdapter adapter = BookmarksFragment.getAdapter(this.fragment);
        Intrinsics.checkNotNull(adapter);
        CatalogAdapterItem furnitureItem = new CatalogAdapterItem(adapter, furniture);
        // Appends in emission order to the list passed in by the constructor's caller, who reads
        // the collected items from it.
        this.list.add(furnitureItem);
    }

    public FurnitureAdder(BookmarksFragment bookmarksFragment, ArrayList arrayList) {
        this.list = arrayList;
        this.fragment = bookmarksFragment;
    }
}
