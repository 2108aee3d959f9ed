/*
 * Loads part categories from the database into PartCategory objects, resolving parent chains and
 * child trees. Subclasses supply the DAO, the temp data type and the concrete category class.
 * readCategory turns one cursor row into a category and resolves its parent through a map passed
 * in by the caller; a missing parent is loaded with loadCategory, which calls readCategory again.
 * attachPartCategories links categories to parts through the link table and keeps loaded
 * categories in a 50-entry LRU cache. loadChildren fills a category's subtree recursively, and
 * close empties the cache.
 */
package app.partcategory;

import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory;

import app.cache.LruCache;
import app.dao.PartCategoryDao;
import app.dao.PartCategoryQueries;
import app.daoimpl.PartCategoryDaoImpl;
import app.data.EntityWrapper;
import app.data.CursorWrapper;
import app.data.DataLayer;
import app.sqlquery.DataType;
import app.sqlquery.SqlBuilder;
import cache.Database;
import storage.Connection;
import y5.PhotoStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;


import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PartCategoryCache extends EntityWrapper {
    /**
     * Categories keyed by category id; in this class only attachPartCategories reads it.
     */
    public final LruCache categoryCache;

    public final PartCategory loadCategory(long id, Map<Long, PartCategory> parentCache) {
        PartCategoryDao dao = getDao();
        // the mask tells which of the query arguments take their default value
        CursorWrapper cursorWrapperA = PartCategoryQueries.queryCategories(dao, id, null, null, 6, null);
        try {
            // An id with no row raises IllegalArgumentException, and the cursor is closed on both
            // the success and the failure path.
            if (!cursorWrapperA.moveToNext()) {
                throw new IllegalArgumentException("Could not find part category : " + id);
            }
            PartCategory partCategoryReadCategory = readCategory(cursorWrapperA, parentCache);
            CloseableKt.closeFinally(cursorWrapperA, null);
            return partCategoryReadCategory;
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursorWrapperA, th);
            throw th;
        }
    }

    /**
     * Static entry point that forwards to loadCategory on the given cache.
     */
    public static final PartCategory loadCategoryFor(PartCategoryCache cache, long id, Map<Long, PartCategory> parentCache) {
        return cache.loadCategory(id, parentCache);
    }

    @Override
    public void close() {
        this.categoryCache.clear();
    }

    public abstract PartCategory createCategory(PartCategory.PartCategoryTempData data);

    public abstract PartCategoryDao getDao();

    public abstract PartCategory.PartCategoryTempData newTempData();

    public PartCategoryCache(DataLayer instance) {
        super(instance);
        // Holds at most 50 categories.
        this.categoryCache = new LruCache(50);
    }

    public final void attachPartCategories(Collection<BasePart> parts) {
        Intrinsics.checkNotNullParameter(parts, "parts");
        LinkedHashMap partsById = new LinkedHashMap();
        // Only parts whose category collection is empty are grouped by id, so parts that already
        // have categories are left alone. Several parts with the same id share one list and all
        // receive the same categories.
        for (BasePart basePart : parts) {
            Collection<PartCategory> collectionPartCategories = basePart.partCategories();
            Intrinsics.checkNotNullExpressionValue(collectionPartCategories, "part.partCategories()");
            // The double negation reduces to isEmpty.
            if (!(!collectionPartCategories.isEmpty())) {
                Long partId = basePart.id();
                Object partList = partsById.get(partId);
                if (partList == null) {
                    partList = new ArrayList();
                    partsById.put(partId, partList);
                }
                ((List) partList).add(basePart);
            }
        }
        // Shared by every MapLoadSupplier created in this call.
        Map<Long, PartCategory> loadedParents = new LinkedHashMap<>();
        PartCategoryDaoImpl dao = (PartCategoryDaoImpl) getDao();
        Set partIds = partsById.keySet();
        SqlBuilder query = SqlBuilder.create(100);
        query.select(dao.linkTableName(), true, "part_id", "part_cat_id");
        query.from(dao.linkTableName());
        // Link rows are limited to the part ids collected above.
        query.whereIn(dao.linkTableName(), "part_id", partIds);
        Connection connection = dao.connection();
        // Two LONG columns: part_id at index 0 and part_cat_id at index 1.
        CursorWrapper cursorWrapperG = ((Database) connection).query(query.toString(), new DataType[]{DataType.LONG, DataType.LONG});
        try {
            while (cursorWrapperG.moveToNext()) {
                long partId = cursorWrapperG.getLong(0);
                long categoryId = cursorWrapperG.getLong(1);
                PartCategory category;
                try {
                    // A category id that is already cached is served without a query; otherwise
                    // MapLoadSupplier loads it.
                    category = (PartCategory) this.categoryCache.getOrLoad(categoryId, new MapLoadSupplier(this, categoryId, loadedParents));
                } catch (Exception e) {
                    // the cache does not declare its ExecutionException, so it is told apart by type
                    if (e instanceof ExecutionException) {
                        throw new IllegalArgumentException("Could not find part category for id " + categoryId, e);
                    }
                    throw e;
                }
                // A part id with no grouped list adds nothing.
                List list = (List) partsById.get(partId);
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((BasePart) it.next()).partCategories().add(category);
                    }
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursorWrapperG, th);
            throw th;
        }
        // The cursor is closed only after every row has been processed.
        CloseableKt.closeFinally(cursorWrapperG, null);
    }

    /**
     * Loads depth first: each child row is read with a map seeded with partCategory, so children
     * find this parent without a query, and each child's own subtree is loaded before the child is
     * added.
     */
    public final void loadChildren(PartCategory partCategory) {
        Intrinsics.checkNotNullParameter(partCategory, "partCategory");
        Set<PartCategory> linkedHashSet = new LinkedHashSet<>();
        Map<Long, PartCategory> linkedHashMap = new LinkedHashMap<>();
        Long lValueOf = Long.valueOf(partCategory.id);
        linkedHashMap.put(lValueOf, partCategory);
        // Selects rows whose parent id is this category's id.
        CursorWrapper cursorWrapperA = PartCategoryQueries.queryCategories(getDao(), null, null, lValueOf, 3, null);
        try {
            while (cursorWrapperA.moveToNext()) {
                PartCategory partCategoryReadCategory = readCategory(cursorWrapperA, linkedHashMap);
                loadChildren(partCategoryReadCategory);
                linkedHashSet.add(partCategoryReadCategory);
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursorWrapperA, th);
            throw th;
        }
        CloseableKt.closeFinally(cursorWrapperA, null);
        // The set is assigned after the cursor closes, and its order follows the cursor order.
        partCategory.setChildren(linkedHashSet);
    }

    /**
     * Expects columns 0 id, 1 catalog id, 2 nullable parent id, 3 name, 4 reference, 5 position
     * and 6 photo style.
     */
    public final PartCategory readCategory(CursorWrapper cursor, Map<Long, PartCategory> parentCache) {
        Intrinsics.checkNotNullParameter(parentCache, "parentCache");
        PartCategory.PartCategoryTempData partCategoryTempDataNewTempData = newTempData();
        partCategoryTempDataNewTempData.id = cursor.getLong(0);
        partCategoryTempDataNewTempData.catalog = this.instance.getCatalogData().getById(cursor.getLong(1));
        Long longOrNull = cursor.getLongOrNull(2);
        if (longOrNull != null) {
            long jLongValue = longOrNull.longValue();
            // On a miss the parent is loaded with the same map, so ancestors shared by several
            // rows are read once per map.
            PartCategory partCategory = parentCache.get(Long.valueOf(jLongValue));
            if (partCategory == null) {
                partCategory = loadCategory(jLongValue, parentCache);
                parentCache.put(Long.valueOf(partCategory.id), partCategory);
            }
            parentCache.put(Long.valueOf(partCategory.id), partCategory);
            partCategoryTempDataNewTempData.parent = partCategory;
        } else {
            partCategoryTempDataNewTempData.parent = null;
        }
        // Null text columns become empty strings.
        partCategoryTempDataNewTempData.name = cursor.getStringOrEmpty(3);
        partCategoryTempDataNewTempData.reference = cursor.getStringOrEmpty(4);
        partCategoryTempDataNewTempData.position = cursor.getInt(5);
        String stringOrEmpty = cursor.getStringOrEmpty(6);
        // A blank photo style means PARENT_POLICY, so an empty or all-space value gives
        // PARENT_POLICY; any other text goes through PhotoStyle.fromValue.
        partCategoryTempDataNewTempData.photoStyle = kotlin.text.StringsKt.isBlank(stringOrEmpty) ? PhotoStyle.PARENT_POLICY : PhotoStyle.fromValue(stringOrEmpty);
        PartCategory partCategoryCreateCategory = createCategory(partCategoryTempDataNewTempData);
        // Every category read, including parents and children, is added to the data layer's
        // document data.
        this.instance.getDocumentData().add(partCategoryCreateCategory);
        return partCategoryCreateCategory;
    }
}
