/*
 * Receives a list of furniture and selects the first item in the fragment's controller. An empty
 * list or a null controller does nothing.
 */
package app.catalog.ui;

import checks.NullChecks;
import kotlin.collections.CollectionsKt;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountOptissimeFragment;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import app.search.ValueConsumer;
import app.home.CatalogFragmentState;

import java.util.List;

public final class FurnitureListConsumer implements ValueConsumer
{
    public final CatalogParametricItemCountOptissimeFragment fragment;

    public FurnitureListConsumer(final CatalogParametricItemCountOptissimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object o) {
        final List list = (List)o;
        NullChecks.checkParameterNotNull(list, "furnitures");
        // firstOrNull gives null for an empty list, so an empty result leaves the current
        // selection unchanged.
        final Furniture furniture = (Furniture)CollectionsKt.firstOrNull(list);
        if (furniture != null) {
            final Object controller = this.fragment.getController3();
            if (controller != null) {
                ((CatalogFragmentState)controller).selectFurniture(furniture, true);
            }
        }
    }
}
