/*
 * An RxJava Function that takes a Category, loads its children through CategoryData.loadChildren
 * using the category's catalog and id, adds them to that same category and returns it, so it can
 * be used as a map step.
 */
package app.catalog2;

import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Category;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class CategoryChildrenLoader implements io.reactivex.rxjava3.functions.Function {
    public final CategoryData categoryData;

    public CategoryChildrenLoader(CategoryData categoryData) {
        this.categoryData = categoryData;
    }

    @Override
    public Object apply(Object obj) {
        Category category = (Category) obj;
        Intrinsics.checkNotNullParameter(category, "category");
        Catalog catalog = category.catalog();
        // The final argument is passed as false, and the loaded collection is appended to the
        // category in place.
        category.addCategoryChildren((Collection) CategoryData.loadChildren(this.categoryData, catalog, category, category.id(), false));
        return category;
    }
}
