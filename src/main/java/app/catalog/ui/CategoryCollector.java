/*
 * Turns each category emitted by a stream into grid adapter items, appending them to a
 * caller-owned list and noting in a caller-owned set whether any photo was seen; both are changed
 * in place on every call. A category with no children becomes one item with no group. A category
 * with children adds no item of its own, only one item per child, each linked to a group built
 * from the parent.
 */
package app.catalog.ui;

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment;
import com.talrerel.osmose.android.adapters.CategoryGridAdapter;
import com.talrerel.osmose.android.adapters.CategoryItem;
import com.talrerel.osmose.core.model.objects.server.Category;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryCollector implements io.reactivex.rxjava3.functions.Consumer {
    public final List categories;
    public final CatalogCategoryGridFragment fragment;
    /**
     * Used only as a flag: Boolean.TRUE is added whenever a photo is found, so the set is either
     * empty or holds that single element.
     */
    public final HashSet photoFlags;

    public CategoryCollector(List list, CatalogCategoryGridFragment catalogCategoryGridFragment, HashSet hashSet) {
        this.categories = list;
        this.fragment = catalogCategoryGridFragment;
        this.photoFlags = hashSet;
    }

    @Override
    public void accept(Object o) {
        Category category = (Category) o;
        Intrinsics.checkNotNullParameter(category, "category");
        // Example: a leaf with a photo adds one item and marks the set; a parent with three
        // children adds three items sharing one group, and marks the set if any child has a photo.
        if (category.categoryChildren().isEmpty()) {
            CategoryGridAdapter categoryGridAdapter = CatalogCategoryGridFragment.getAdapter(this.fragment);
            Intrinsics.checkNotNull(categoryGridAdapter);
            this.categories.add(new CategoryGridAdapter.CategoryItem(categoryGridAdapter, category, null));
            if (category.photo() != null) {
                this.photoFlags.add(Boolean.TRUE);
                return;
            }
            return;
        }
        CategoryGridAdapter categoryGridAdapter2 = CatalogCategoryGridFragment.getAdapter(this.fragment);
        Intrinsics.checkNotNull(categoryGridAdapter2);
        // The group is built once per parent and is not itself added to the list.
        CategoryItem categoryGroup = new CategoryItem(categoryGridAdapter2, category);
        for (Category category2 : category.categoryChildren()) {
            CategoryGridAdapter categoryGridAdapter3 = CatalogCategoryGridFragment.getAdapter(this.fragment);
            Intrinsics.checkNotNull(categoryGridAdapter3);
            Intrinsics.checkNotNullExpressionValue(category2, "child");
            this.categories.add(new CategoryGridAdapter.CategoryItem(categoryGridAdapter3, category2, categoryGroup));
            if (category2.photo() != null) {
                this.photoFlags.add(Boolean.TRUE);
            }
        }
    }
}
