/*
 * Specialises the part category cache for shade categories and adds a lazily filled list of the
 * categories named in ModelConfiguration.BANNER_CATEGORIES_FOR_CHOOSER. loadShadeCategories reads
 * those categories once, with their full child trees. It orders them by the configured list
 * through ShadeCategoryComparator and sets the shade category chooser flag on three banner modes.
 * close clears both caches and the list, so the next call queries again.
 */
package app.partcategory;

import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.generic.TopBannerMode;
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory;
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory;

import app.cache.LruCache;
import app.dao.PartCategoryDao;
import app.dao.PartCategoryQueries;
import app.data.CursorWrapper;
import app.data.DataLayer;
import export.ExportFormat;
import app.util.ComparatorAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShadeCategoryCache extends PartCategoryCache {
    public final LruCache categoryCache2 = new LruCache(50);
    /**
     * Memoised result of loadShadeCategories. An empty list counts as not loaded, so a query that
     * finds nothing runs again on every call.
     */
    public final ArrayList<PartCategory> shadeCategories = new ArrayList<>();
    public final Lazy dao;

    public ShadeCategoryCache(DataLayer instance) {
        super(instance);
        this.dao = kotlin.LazyKt.lazy(new ShadeCategoryCacheSupplier(this));
    }

    public static final ExportFormat getRepository(ShadeCategoryCache cacheManager) {
        return cacheManager.instance.config;
    }

    @Override // app.partcategory.PartCategoryCache
    public final void close() {
        super.close();
        // The base cache is cleared by super.close before this class's own state.
        this.categoryCache2.clear();
        this.shadeCategories.clear();
    }

    @Override // app.partcategory.PartCategoryCache
    public PartCategory createCategory(PartCategory.PartCategoryTempData data) {
        ShadeCategory.ShadeCategoryTempData shadeCategoryTempData = (ShadeCategory.ShadeCategoryTempData) data;
        Intrinsics.checkNotNullParameter(shadeCategoryTempData, "data");
        return new ShadeCategory(shadeCategoryTempData);
    }

    @Override // app.partcategory.PartCategoryCache
    public PartCategory.PartCategoryTempData newTempData() {
        return new ShadeCategory.ShadeCategoryTempData();
    }

    @Override // app.partcategory.PartCategoryCache
    public final PartCategoryDao getDao() {
        return (PartCategoryDao) this.dao.getValue();
    }

    public final ArrayList<PartCategory> loadShadeCategories() {
        List<String> list;
        ArrayList<PartCategory> arrayList = this.shadeCategories;
        // No query runs when the list is already filled or the configured name list is empty; in
        // the second case the chooser flags are left unchanged.
        if (!arrayList.isEmpty() || (list = ModelConfiguration.BANNER_CATEGORIES_FOR_CHOOSER).isEmpty()) {
            return arrayList;
        }
        PartCategoryDao dao = getDao();
        // Filters by the configured category list, which is the second query argument.
        CursorWrapper cursorWrapperA = PartCategoryQueries.queryCategories(dao, null, list, null, 5, null);
        try {
            Map<Long, PartCategory> linkedHashMap = new LinkedHashMap<>();
            while (cursorWrapperA.moveToNext()) {
                // The cast holds because createCategory here always builds a ShadeCategory.
                ShadeCategory partCategoryReadCategory = (ShadeCategory) readCategory(cursorWrapperA, linkedHashMap);
                loadChildren(partCategoryReadCategory);
                arrayList.add(partCategoryReadCategory);
            }
            // Orders the results by their position in the configured list rather than by cursor
            // order.
            CollectionsKt.sortWith(arrayList, new ComparatorAdapter(new ShadeCategoryComparator(list), 1));
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursorWrapperA, th);
            throw th;
        }
        CloseableKt.closeFinally(cursorWrapperA, null);
        // the chooser is only shown when there are exactly two shade categories
        boolean displayChooser = true;
        if (arrayList.size() != 2) {
            displayChooser = false;
        }
        // All three banner modes get the same flag; for example, one or three categories found
        // switch the chooser off in each of them.
        TopBannerMode.BANNER.setDisplayShadeCategoryChooser(displayChooser);
        TopBannerMode.BANNER_MODULAR.setDisplayShadeCategoryChooser(displayChooser);
        TopBannerMode.BANNER_PRODUCT_CHOOSER.setDisplayShadeCategoryChooser(displayChooser);
        return arrayList;
    }
}
