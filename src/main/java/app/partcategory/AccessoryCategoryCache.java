/*
 * Specialises the part category cache for accessory categories. It supplies AccessoryCategory temp
 * data and objects to the shared reading logic. Its DAO is created lazily by
 * AccessoryCategoryCacheSupplier on the first getDao call.
 */
package app.partcategory;

import com.talrerel.osmose.core.model.objects.server.parts.categories.AccessoryCategory;
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory;

import app.dao.PartCategoryDao;
import app.data.DataLayer;
import export.ExportFormat;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class AccessoryCategoryCache extends PartCategoryCache {
    /**
     * Lazy holder whose value getDao casts to PartCategoryDao.
     */
    public final Lazy dao;

    public AccessoryCategoryCache(DataLayer instance) {
        super(instance);
        this.dao = kotlin.LazyKt.lazy(new AccessoryCategoryCacheSupplier(this));
    }

    /**
     * Exposes the data layer's config field, which is typed as ExportFormat.
     */
    public static final ExportFormat getRepository(AccessoryCategoryCache cacheManager) {
        return cacheManager.instance.config;
    }

    @Override // app.partcategory.PartCategoryCache
    public PartCategory createCategory(PartCategory.PartCategoryTempData data) {
        // The cast expects temp data from newTempData; any other temp data type fails with
        // ClassCastException before the null check.
        AccessoryCategory.AccessoryCategoryTempData accessoryCategoryTempData = (AccessoryCategory.AccessoryCategoryTempData) data;
        Intrinsics.checkNotNullParameter(accessoryCategoryTempData, "data");
        return new AccessoryCategory(accessoryCategoryTempData);
    }

    @Override // app.partcategory.PartCategoryCache
    public PartCategory.PartCategoryTempData newTempData() {
        return new AccessoryCategory.AccessoryCategoryTempData();
    }

    @Override // app.partcategory.PartCategoryCache
    public final PartCategoryDao getDao() {
        return (PartCategoryDao) this.dao.getValue();
    }
}
