/*
 * Loads catalogs from the local catalog database cache and turns each result row into a Catalog,
 * keeping parsed catalogs in an in-memory cache keyed by id. Every lookup runs a query built by
 * CatalogCache.buildQuery and hands each row to parseCatalog or readCatalog: by id, by category,
 * for all catalogs, or for the default one. Parsing a row also loads product sheet fields, applies
 * configuration overrides and loads fonts. The default catalog is remembered in two fields, one
 * for searches and one for general use, until clear resets them. The column order that
 * parseCatalog reads must match what buildQuery selects.
 */
package app.catalog2

import app.api.ApiEndpointType
import repository.DatabaseProvider as AppContext
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import app.errors.CatalogNotFoundException
import catalogs.CatalogScope
import app.util.CategoryQuery
import y5.PhotoStyle
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import app.cache.LruCache
import cache.Database
import cache.Cursor2
import com.talrerel.osmose.core.database.cache.CatalogCache
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.enums.catalog.MeasurementSystem
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.enums.furniture.FurnitureDescTabs
import com.talrerel.osmose.core.model.enums.prices.TaxMode
import com.talrerel.osmose.core.model.objects.runtime.TranslationChoice
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.ProductSheetField

class CatalogData(instance: DataLayer) : EntityWrapper(instance) {
    /**
     * Parsed catalogs by id. readCatalog and getById fill it, parseCatalog consults it first, and
     * clear empties it.
     */
    @JvmField
    val cache = LruCache<Long, Catalog>(50)
    /**
     * Remembered result of getDefault(false), also set by selectCatalog. While it is non-null,
     * getDefault(false) skips the query.
     */
    @JvmField
    var defaultCatalogId: Long? = null
    /**
     * Remembered result of getDefault(true). selectCatalog leaves it untouched, so searches can
     * keep a different catalog from the general default.
     */
    @JvmField
    var catalogId: Long? = null
    @JvmField
    var searchEnabled: Boolean = false
    @JvmField
    var searchText: String? = null

    /**
     * Resetting both remembered ids forces the next getDefault call to query the database again.
     */
    override fun clear() {
        cache.clear()
        defaultCatalogId = null
        catalogId = null
        searchEnabled = false
        searchText = null
    }

    /**
     * Parses the row and stores the result in the cache, so a later parseCatalog or getById for
     * the same id returns this object. If the id was already cached, the cached catalog is
     * returned and put again.
     */
    fun readCatalog(cursor: Cursor2, data: Catalog.CatalogTempData): Catalog {
        val catalog = parseCatalog(cursor, data)
        cache.put(catalog.getId(), catalog)
        return catalog
    }

    fun parseCatalog(cursor: CursorWrapper, data: Catalog.CatalogTempData): Catalog {
        // Only column 0 is read before the cache check. On a hit, the other fields of data keep
        // whatever they held and the cached Catalog is returned unchanged.
        data.id = cursor.getLong(0)
        return cache.get(data.id) ?: run {
            data.name = cursor.getStringOrEmpty(1)
            data.shortName = cursor.getStringOrEmpty(2)
            data.description = cursor.getStringOrEmpty(3)
            // Tabs are comma-separated and blank parts are dropped: "a,,b" gives two tabs, and an
            // empty column gives an empty list.
            data.furnitureDescriptionTabs = cursor.getStringOrEmpty(4).split(",").filterNot(String::isBlank)
                .mapTo(ArrayList(), FurnitureDescTabs.ServerTabs::fromValue)
            cursor.getStringOrEmpty(5).apply {
                // An empty column means the catalog defers to the company setting instead of
                // parsing a value.
                data.visualizationMode = if (isEmpty()) {
                    Mode3d.USE_COMPANY_VALUE
                } else {
                    Mode3d.fromValue(this)
                }
            }
            data.companyId = cursor.getInt(6)
            data.catalogThumbnailPhotoStyle = PhotoStyle.fromValue(cursor.getStringOrEmpty(7))
            data.categoryPhotoStyle = PhotoStyle.fromValue(cursor.getStringOrEmpty(8))
            data.accessoriesPhotoStyle = PhotoStyle.fromValue(cursor.getStringOrEmpty(9))
            data.accessoryCategoriesPhotoStyle = PhotoStyle.fromValue(cursor.getStringOrEmpty(10))
            data.shadesPhotoStyle = PhotoStyle.fromValue(cursor.getStringOrEmpty(11))
            data.shadeCategoriesPhotoStyle = PhotoStyle.fromValue(cursor.getStringOrEmpty(12))
            data.xDimensionName = cursor.getStringOrEmpty(13)
            data.yDimensionName = cursor.getStringOrEmpty(14)
            data.zDimensionName = cursor.getStringOrEmpty(15)
            data.currency = cursor.getStringOrEmpty(16)
            data.primaryCategoryId = cursor.getLong(17)
            data.secondaryCategoryId = cursor.getLong(18)
            data.displayDatasheet = cursor.getBoolean(19)
            data.displayExtendedCells = cursor.getBoolean(20)
            data.defaultPriceCoefficient = cursor.getDecimalOrZero(21)
            data.optionString1 = cursor.getStringOrNull(22)
            data.optionString2 = cursor.getStringOrNull(23)
            data.optionString3 = cursor.getStringOrNull(24)
            data.optionString4 = cursor.getStringOrNull(25)
            data.optionString5 = cursor.getStringOrNull(26)
            data.optionNumber1 = cursor.getStringOrNull(27)
            data.optionNumber2 = cursor.getStringOrNull(28)
            data.optionNumber3 = cursor.getStringOrNull(29)
            data.optionNumber4 = cursor.getStringOrNull(30)
            data.optionNumber5 = cursor.getStringOrNull(31)
            data.parametricTempData.depthDefault = cursor.getDecimal(32)
            data.parametricTempData.depthMax = cursor.getDecimal(33)
            data.parametricTempData.depthMin = cursor.getDecimal(34)
            data.parametricTempData.heightDefault = cursor.getDecimal(35)
            data.parametricTempData.heightMax = cursor.getDecimal(36)
            data.parametricTempData.heightMin = cursor.getDecimal(37)
            data.parametricTempData.widtDefault = cursor.getDecimal(38)
            data.parametricTempData.widthMax = cursor.getDecimal(39)
            data.parametricTempData.widthMin = cursor.getDecimal(40)
            data.parametricTempData.doorMaximumSize = cursor.getDecimal(41)
            data.parametricTempData.doorMinimumSize = cursor.getDecimal(42)
            data.sortingTempData.accessories = SortingOrder.fromValue(cursor.getStringOrEmpty(43))
            data.sortingTempData.accessoryCategories = SortingOrder.fromValue(cursor.getStringOrEmpty(44))
            data.sortingTempData.assemblyLocations = SortingOrder.fromValue(cursor.getStringOrEmpty(45))
            data.sortingTempData.assemblyThemes = SortingOrder.fromValue(cursor.getStringOrEmpty(46))
            data.sortingTempData.serverCaptures = SortingOrder.fromValue(cursor.getStringOrEmpty(47))
            data.sortingTempData.categories = SortingOrder.fromValue(cursor.getStringOrEmpty(48))
            data.sortingTempData.dressingThemes = SortingOrder.fromValue(cursor.getStringOrEmpty(49))
            data.sortingTempData.furnitures = SortingOrder.fromValue(cursor.getStringOrEmpty(50))
            data.sortingTempData.furnitureVariants = SortingOrder.fromValue(cursor.getStringOrEmpty(51))
            data.sortingTempData.shades = SortingOrder.fromValue(cursor.getStringOrEmpty(52))
            data.sortingTempData.shadeCategories = SortingOrder.fromValue(cursor.getStringOrEmpty(53))
            data.sortingTempData.tags = SortingOrder.fromValue(cursor.getStringOrEmpty(54))
            data.sortingTempData.videos = SortingOrder.fromValue(cursor.getStringOrEmpty(55))
            data.sortingTempData.zones = SortingOrder.fromValue(cursor.getStringOrEmpty(56))
            data.searchTempData.xSearchEnabled = cursor.getBoolean(57)
            data.searchTempData.xSearchName = cursor.getStringOrNull(58)
            data.searchTempData.ySearchEnabled = cursor.getBoolean(59)
            data.searchTempData.ySearchName = cursor.getStringOrNull(60)
            data.searchTempData.zSearchEnabled = cursor.getBoolean(61)
            data.searchTempData.zSearchName = cursor.getStringOrNull(62)
            data.searchTempData.nameSearchEnabled = cursor.getBoolean(63)
            data.searchTempData.nameSearchName = cursor.getStringOrNull(64)
            data.searchTempData.referenceSearchEnabled = cursor.getBoolean(65)
            data.searchTempData.referenceSearchName = cursor.getStringOrNull(66)
            data.searchTempData.collectionSearchEnabled = cursor.getBoolean(67)
            data.searchTempData.collectionSearchName = cursor.getStringOrNull(68)
            data.searchTempData.providerSearchEnabled = cursor.getBoolean(69)
            data.searchTempData.providerSearchName = cursor.getStringOrNull(70)
            data.measurementSystem = MeasurementSystem.fromValue(cursor.getStringOrEmpty(71))
            data.translationChoice = TranslationChoice(cursor.getStringOrNull(72), cursor.getStringOrNull(73))
            data.cartUrl = cursor.getStringOrNull(74)
            data.priceDisplayMode = TaxMode.fromValue(cursor.getStringOrEmpty(75))
            data.priceDataMode = TaxMode.fromValue(cursor.getStringOrEmpty(76))
            data.ecotaxDataMode = TaxMode.fromValue(cursor.getStringOrEmpty(77))
            data.ecomobilierDataMode = TaxMode.fromValue(cursor.getStringOrEmpty(78))
            data.isEcotaxIncludedInPrice = cursor.getBooleanOrTrue(79)
            data.isEcomobilierIncludedInPrice = cursor.getBooleanOrTrue(80)
            // A null VAT column falls back to ConfigurationPrices.DEFAULT_VAT.
            data.vat = cursor.getDecimal(81) ?: ConfigurationPrices.DEFAULT_VAT
            // Loads the fields of this catalog only, with no id filter because the id set is
            // empty. The linked map keeps query order and one field per id.
            data.searchTempData.genericItems = LinkedHashMap<Long, ProductSheetField>().also {
                (instance.getOrCreateData(TableType.PRODUCT_SHEET_FIELDS) as ProductSheetFieldData)
                    .loadFields(it, data.id, emptySet())
            }.values.toList()
            // The first non-blank currency and cart url of the catalog configurations override the catalog's own
            (getCache().database as Database).query(
                SqlBuilder.create(400).apply {
                    // Reads only the currency and cart url of every configuration row belonging to
                    // this catalog.
                    select("catalog_configurations", true, "currency", "cart_url")
                    from("catalog_configurations")
                    whereEquals(data.id, "catalog_configurations", "catalog_id")
                }.toString(),
                DataType.STRING, DataType.STRING
            ).use {
                // Example: rows (" ", "u1") then ("EUR", null) give currency "EUR" and cart url
                // "u1". Null and blank values are both skipped, and with no rows the catalog keeps
                // its own values.
                var currency: String? = null
                var cartUrl: String? = null
                while (it.moveToNext()) {
                    if (currency == null)
                        it.getStringOrNull(0)?.takeUnless { it.isBlank() }?.let { currency = it }
                    if (cartUrl == null)
                        it.getStringOrNull(1)?.takeUnless { it.isBlank() }?.let { cartUrl = it }
                }
                currency?.let { data.currency = it }
                cartUrl?.let { data.cartUrl = it }
            }
            // Built from data after all overrides, so the Catalog sees the configuration currency
            // and cart url.
            Catalog(data).apply {
                DataLayer.documentData.loadFonts(this)
                // The first ttf catalog document attached to this catalog id, or null when there
                // is none.
                symbolsFont = instance.documents().findDocuments(
                    "catalog",
                    setOf("ttf"),
                    setOf(getId())
                ).getOrNull(0)
            }
        }
    }

    /**
     * The lambda queries by id and parses the first row with a fresh temp data object. With no
     * matching row it throws CatalogNotFoundException instead of returning null.
     */
    fun getById(id: Long): Catalog = cache.getOrPut(id) {
        getCache().buildQuery(id, null).use {
            if (it.moveToNext())
                parseCatalog(it, Catalog.CatalogTempData())
            else
                throw CatalogNotFoundException("Cannot find catalog for id $id")
        }
    }

    fun getByCategory(categoryId: Long): Catalog? =
        getCache().buildQuery(null, CategoryQuery(CatalogScope.CATEGORIES, categoryId)).use {
            if (it.moveToNext())
                readCatalog(it, Catalog.CatalogTempData())
            else
                null
        }

    /**
     * When filterEnabledSearch is true, only catalogs whose search configuration is enabled are
     * kept. Otherwise every row is returned in query order.
     */
    fun getAll(filterEnabledSearch: Boolean): ArrayList<Catalog> = ArrayList<Catalog>().apply {
        getCache().buildQuery(null, null).use {
            // One temp data object is reused for every row of the query.
            val data = Catalog.CatalogTempData()
            while (it.moveToNext()) {
                val catalog = readCatalog(it, data)
                if (!filterEnabledSearch || catalog.searchConfiguration().isSearchEnabled)
                    add(catalog)
            }
        }
    }

    /**
     * The remembered ids are checked first. Otherwise the first catalog of the unfiltered query is
     * used, and its id is remembered in catalogId for search or in defaultCatalogId for general
     * use.
     */
    fun getDefault(enableSearchOnly: Boolean): Catalog? {
        if (enableSearchOnly && catalogId != null) {
            return getById(catalogId!!)
        }
        if (!enableSearchOnly && defaultCatalogId != null) {
            return getById(defaultCatalogId!!)
        }
        return getCache().buildQuery(null, null).use {
            if (it.moveToNext()) {
                readCatalog(it, Catalog.CatalogTempData()).apply {
                    // For search, a second row means no single catalog qualifies. The return
                    // leaves the lambda and null comes back without anything being remembered,
                    // while use still closes the cursor.
                    if (enableSearchOnly && it.moveToNext()) { // More than one catalog, no default catalog for search
                        return null
                    }
                }
            } else {
                null
            }
        }?.apply {
            // Reached only when a catalog was found. Null results are not remembered, so the next
            // call queries again.
            if (enableSearchOnly) {
                this@CatalogData.catalogId = getId()
            } else {
                this@CatalogData.defaultCatalogId = getId()
            }
        }
    }

    /**
     * Makes the catalogue of that id the default one (see getDefault). Throws
     * CatalogNotFoundException when no catalogue has that id.
     */
    fun selectCatalog(id: Long) {
        // Going through getById validates the id and caches the catalog before it becomes the
        // general default.
        defaultCatalogId = getById(id).id()
    }

    /** The default catalog (see getDefault). */
    fun getCatalog(enableSearchOnly: Boolean): Catalog? = getDefault(enableSearchOnly)

    /** The same as getDefault, as the configurator's catalogue reads it. */
    fun fetch(enableSearchOnly: Boolean): Catalog? = getDefault(enableSearchOnly)

    /** The catalog selected now: the default one (see getDefault). */
    fun selectedCatalog(enableSearchOnly: Boolean): Catalog? = getDefault(enableSearchOnly)

    /** The default catalog, as the configuration selection falls back to it for an empty project. */
    fun catalog(enableSearchOnly: Boolean): Catalog? = getDefault(enableSearchOnly)

    /**
     * Casts the cache of the catalogs endpoint; any other cache type registered there fails with
     * ClassCastException.
     */
    fun getCache(): CatalogCache =
        AppContext.manager().getCache(ApiEndpointType.CATALOGS) as CatalogCache

}
