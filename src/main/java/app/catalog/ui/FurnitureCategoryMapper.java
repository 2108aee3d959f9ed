/*
 * Maps a list of categories emitted by a stream to a publisher of category children from the
 * furniture data. The results are narrowed by the search and filter fixed at construction and by
 * the catalog current when the list arrives. Unlike ChildCategoryMapper it passes a search and
 * excludes rooms.
 */
package app.catalog.ui;

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment;
import app.catalog2.DisplayableFilter;
import app.catalog2.RoomInclusion;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.home.CatalogFragmentState;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FurnitureCategoryMapper implements io.reactivex.rxjava3.functions.Function<List, org.reactivestreams.Publisher<? extends com.talrerel.osmose.core.model.objects.server.CategoryChild>> {
    public final CatalogCategoryChildFragment fragment;
    /**
     * Passed unchanged to loadCategories on every call; it is not checked for null here.
     */
    public final FurnitureSearch search;
    public final DisplayableFilter options;

    public FurnitureCategoryMapper(FurnitureSearch furnitureSearch, CatalogCategoryChildFragment catalogCategoryChildFragment, DisplayableFilter inclusionOptions) {
        this.search = furnitureSearch;
        this.fragment = catalogCategoryChildFragment;
        this.options = inclusionOptions;
    }

    @Override
    public org.reactivestreams.Publisher<? extends com.talrerel.osmose.core.model.objects.server.CategoryChild> apply(List o) {
        List list = o;
        Intrinsics.checkNotNullParameter(list, "categories");
        DataLayer.Companion.getClass();
        // The catalog is read from the controller on each call rather than stored, so a catalog
        // change between emissions is picked up.
        return DataLayerAccessorsKt.getFurnitureData().loadCategories((Collection) list, this.search, ((CatalogFragmentState) CatalogCategoryChildFragment.getController(this.fragment)).getCatalog(), this.options, RoomInclusion.EXCLUDE_ROOMS);
    }
}
