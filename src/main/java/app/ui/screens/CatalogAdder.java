/*
 * Collects catalogs emitted by a reactive stream into a caller-owned list. Each catalog is wrapped
 * in a CatalogItem2 tied to the catalog list fragment's current adapter.
 */
package app.ui.screens;

import com.talrerel.osmose.android.activities.fragments.CatalogListFragment;
import com.talrerel.osmose.android.adapters.CatalogAdapter;
import com.talrerel.osmose.android.adapters.CatalogItem2;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogAdder implements Consumer {
    public final ArrayList list;
    public final CatalogListFragment fragment;

    @Override
    public void accept(Object obj) {
        Catalog catalog = (Catalog) obj;
        Intrinsics.checkNotNullParameter(catalog, "catalog");
        // The adapter is read again on every emission. If it is null at that moment, checkNotNull
        // throws and nothing is added.
        CatalogAdapter adapter = this.fragment.getAdapter();
        Intrinsics.checkNotNull(adapter);
        CatalogItem2 catalogItem2 = new CatalogItem2(adapter, catalog);
        // Items are appended in emission order to the list shared with the constructor's caller,
        // and the ArrayList is not synchronized.
        this.list.add(catalogItem2);
    }

    public CatalogAdder(CatalogListFragment catalogListFragment, ArrayList arrayList) {
        this.list = arrayList;
        this.fragment = catalogListFragment;
    }
}
