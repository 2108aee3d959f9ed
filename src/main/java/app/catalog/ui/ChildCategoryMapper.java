/*
 * Maps a list of categories emitted by a stream to a publisher of furniture loaded for them, using
 * the catalog from the fragment's controller and the filter fixed at construction. It passes no
 * search and asks for rooms to be included, which is how it differs from FurnitureCategoryMapper.
 */
package app.catalog.ui;

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment;
import app.catalog2.DisplayableFilter;
import app.catalog2.RoomInclusion;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.home.CatalogFragmentState;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChildCategoryMapper implements io.reactivex.rxjava3.functions.Function<List, org.reactivestreams.Publisher<?>> {
    public final CatalogCategoryChildFragment fragment;
    public final DisplayableFilter options;

    public ChildCategoryMapper(CatalogCategoryChildFragment catalogCategoryChildFragment, DisplayableFilter inclusionOptions) {
        this.fragment = catalogCategoryChildFragment;
        this.options = inclusionOptions;
    }

    @Override
    public org.reactivestreams.Publisher<?> apply(List o) {
        List list = o;
        Intrinsics.checkNotNullParameter(list, "categories");
        DataLayer.Companion.getClass();
        // The controller is cast to CatalogFragmentState on each call and the catalog is read at
        // that moment; any other controller type throws ClassCastException.
        return DataLayerAccessorsKt.getFurnitureData().loadCategories((Collection) list, null, ((CatalogFragmentState) CatalogCategoryChildFragment.getController(this.fragment)).getCatalog(), this.options, RoomInclusion.INCLUDE_ROOMS);
    }
}
