package app.catalog.ui;

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment;
import com.talrerel.osmose.android.app.catalog2.DataFacade;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the incoming list to the data loaded for the fragment's selected catalog.
 */
public final class CatalogLoader implements io.reactivex.rxjava3.functions.Function {
    public final CatalogCategoryChildFragment fragment;

    public CatalogLoader(CatalogCategoryChildFragment catalogCategoryChildFragment) {
        this.fragment = catalogCategoryChildFragment;
    }

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNullParameter(list, "it");
        DataLayer.Companion.getClass();
        DataFacade dataFacade = DataLayerAccessorsKt.catalogData();
        Catalog catalog = CatalogCategoryChildFragment.getCatalogItem(this.fragment).getCatalog();
        // A catalog must already be selected. A null catalog throws NullPointerException here.
        Intrinsics.checkNotNull(catalog);
        return dataFacade.loadForCatalog(catalog, list);
    }
}
