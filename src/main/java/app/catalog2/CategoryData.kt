package app.catalog2

import app.api.ApiEndpointType
import app.background.ModelTasks
import app.cache.tables.CategoryCache
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import y5.PhotoStyle
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import cache.Database
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.enums.category.ParametricEntryPoint
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import storage.StorageAccessors

/**
 * Reads the categories of the catalogues from the categories cache table. Rows are read with every
 * column of the table, in table order (see COLUMNS); readCategory expects that layout.
 */
class CategoryData(instance: DataLayer) : EntityWrapper(instance) {

    fun getCache(): CategoryCache =
        StorageAccessors.getDatabase().getCache(ApiEndpointType.CATEGORIES) as CategoryCache

    fun getDatabase(): Database = getCache().database as Database

    /**
     * Builds the category of the row under the cursor, under parent. A category without items of
     * its own and without a child that has some is left out (null) unless showEmpty is set. The
     * temp data is reused from row to row, so every field is set here.
     */
    fun readCategory(cursor: CursorWrapper, data: Category.CategoryTempData, parent: Category?, showEmpty: Boolean): Category? {
        data.id = cursor.getLong(0)
        data.parent = parent
        data.name = cursor.getStringOrEmpty(2)
        data.reference = cursor.getStringOrEmpty(3)
        data.hasFurnitures = cursor.getBoolean(4)
        data.hasCaptures = cursor.getBoolean(5)
        data.hasPredefinedProjects = cursor.getBoolean(6)
        data.mainCategory = cursor.getBoolean(7)
        data.catalog = instance.getCatalogData().getById(cursor.getLong(8))
        data.position = cursor.getInt(9)
        data.shortName = cursor.getString(10)
        data.subtitle = cursor.getString(11)
        data.photoStyle = PhotoStyle.fromValue(cursor.getStringOrEmpty(12))
        data.parametricEntryPoint = ParametricEntryPoint.safeFromValue(cursor.getString(13))
        data.childrenOrder = SortingOrder.fromValue(cursor.getString(14))
        data.url = cursor.getString(15)
        data.collectionId = cursor.getLongOrNull(16)
        // Not stored in the table: counted elsewhere when needed.
        data.furnitureCount = 0
        data.salesCoefficient = null
        val category = Category(data)
        if (!showEmpty && !category.hasChildItems() && !hasVisibleChild(category.id())) {
            return null
        }
        return category
    }

    /**
     * Whether a child of the category, at any depth, holds items.
     */
    fun hasVisibleChild(categoryId: Long): Boolean = HasVisibleChildCategory(this, categoryId).invoke()

    private fun query(parent: Category?, showEmpty: Boolean, fill: SqlBuilder.() -> Unit): List<Category> {
        val sql = SqlBuilder.create(300).apply {
            select("categories", false, *COLUMNS)
            from("categories")
            fill()
            orderBy("categories", "position")
        }.toString()
        return getDatabase().query(sql, *COLUMN_TYPES).use {
            val data = Category.CategoryTempData()
            val categories = ArrayList<Category>()
            while (it.moveToNext()) {
                readCategory(it, data, parent, showEmpty)?.let(categories::add)
            }
            categories
        }
    }

    /**
     * The category with that id, under its parents, or null when the table does not hold it.
     */
    fun byId(categoryId: Long): Category? {
        val sql = SqlBuilder.create(100).apply {
            select("categories", false, "parent_id")
            from("categories")
            whereEquals(categoryId, "categories", "_id")
        }.toString()
        val parentId = getDatabase().query(sql, DataType.LONG).use {
            if (!it.moveToNext()) return null
            it.getLongOrNull(0)
        }
        // Top-level categories have no parent id, or -1.
        val parent = if (parentId == null || parentId < 0L) null else byId(parentId)
        return query(parent, true) { whereEquals(categoryId, "categories", "_id") }.firstOrNull()
    }

    fun findCategory(categoryId: Long): Category? = byId(categoryId)

    /** The categories flagged as main, shown together on the home, by position. */
    fun mainCategories(): Flowable<Category> = Flowable.fromCallable {
        query(null, true) { whereEquals("categories", "main_category", true) }
    }.flatMapIterable { it }

    /** The top-level categories of the catalog, by position. */
    fun categoriesOf(catalog: Catalog): Flowable<Category> = Flowable.fromCallable {
        loadChildren(this, catalog, null, -1L, false)
    }.flatMapIterable { it }

    /** The sub-categories of the category, by position. */
    fun childrenOf(category: Category): Flowable<Category> = Flowable.fromCallable {
        loadChildren(this, category.catalog(), category, category.id(), false)
    }.flatMapIterable { it }

    /** The categories of the catalog that stand for a collection (with a collection id), by position. */
    fun collections(catalog: Catalog): Flowable<Category> = Flowable.fromCallable {
        query(null, true) {
            whereEquals(catalog.id(), "categories", "catalog_id")
            where("categories.c_id IS NOT NULL")
        }
    }.flatMapIterable { it }

    /** The categories of every catalog that stand for a collection, by position. */
    fun allCollections(): Flowable<Category> = Flowable.fromCallable {
        query(null, true) { where("categories.c_id IS NOT NULL") }
    }.flatMapIterable { it }

    /**
     * The categories that hold items, found under the given categories (or under the whole
     * catalog when none is given), depth first.
     */
    fun subCategories(catalog: Catalog, categories: List<Category>): Flowable<Category> =
        @Suppress("UNCHECKED_CAST")
        Flowable.create(
            ModelTasks(SUB_CATEGORIES_TASK, categories, this, catalog) as FlowableOnSubscribe<Category>,
            BackpressureStrategy.BUFFER,
        )

    companion object {
        /** The ModelTasks kind that walks the category tree. */
        private const val SUB_CATEGORIES_TASK = 6

        /** The columns of the categories table, in table order. */
        @JvmField
        val COLUMNS = arrayOf(
            "_id", "parent_id", "name", "reference", "has_furnitures", "has_captures",
            "has_predefined_projects", "main_category", "catalog_id", "position", "short_name",
            "subtitle", "photo_style", "parametric_entry_point", "children_order", "url", "c_id",
        )

        @JvmField
        val COLUMN_TYPES = arrayOf(
            DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.BOOLEAN,
            DataType.BOOLEAN, DataType.BOOLEAN, DataType.BOOLEAN, DataType.LONG, DataType.INT,
            DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING,
            DataType.STRING, DataType.LONG,
        )

        /**
         * The sub-categories of parentId in the catalog, by position; parentId -1 gives the
         * top-level categories, stored without a parent. Empty categories are left out unless
         * showEmpty is set.
         */
        @JvmStatic
        fun loadChildren(data: CategoryData, catalog: Catalog, parent: Category?, parentId: Long, showEmpty: Boolean): List<Category> =
            data.query(parent, showEmpty) {
                whereEquals(catalog.id(), "categories", "catalog_id")
                if (parentId < 0L) {
                    where("(categories.parent_id IS NULL OR categories.parent_id < 0)")
                } else {
                    whereEquals(parentId, "categories", "parent_id")
                }
            }
    }
}
