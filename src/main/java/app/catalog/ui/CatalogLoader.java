/*
 * Maps a list emitted by a reactive stream to a publisher of the subcategories for that list,
 * within the catalog of the fragment's current catalog item. The catalog is read at each call, so
 * it follows the fragment's item at the moment the stream emits rather than when the loader was
 * built.
 */
package app.catalog.ui;

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment;
import app.catalog2.CategoryData;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogLoader implements io.reactivex.rxjava3.functions.Function<List, org.reactivestreams.Publisher<com.talrerel.osmose.core.model.objects.server.Category>> {
    public final CatalogCategoryChildFragment fragment;

    public CatalogLoader(CatalogCategoryChildFragment catalogCategoryChildFragment) {
        this.fragment = catalogCategoryChildFragment;
    }

    @Override
    public org.reactivestreams.Publisher<com.talrerel.osmose.core.model.objects.server.Category> apply(List o) {
        List list = o;
        Intrinsics.checkNotNullParameter(list, "it");
        DataLayer.Companion.getClass();
        CategoryData dataFacade = DataLayerAccessorsKt.getCategoryData();
        Catalog catalog = CatalogCategoryChildFragment.getCatalogItem(this.fragment).getCatalog();
        // A catalog item with no catalog throws here instead of querying subcategories without
        // one.
        Intrinsics.checkNotNull(catalog);
        return dataFacade.subCategories(catalog, list);
    }
}
