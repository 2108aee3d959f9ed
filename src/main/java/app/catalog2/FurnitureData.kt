package app.catalog2

import app.cache.LruCache
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import app.sqlquery.SqlQueryBuilder
import app.sqlquery.SortDirection
import cache.Database
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.enums.furniture.CollisionStatus
import com.talrerel.osmose.core.model.enums.furniture.DimensionsMode
import com.talrerel.osmose.core.model.enums.furniture.SearchField
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Field
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureField
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.FurnitureDynamicField
import com.talrerel.osmose.core.model.objects.server.FurnitureVariant
import com.talrerel.osmose.core.model.objects.server.Video
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import priroza.CursorBatchReader

/** The catalogue search reads the furnitures' table through the same data. */
typealias CatalogSearchData = FurnitureData

/**
 * Reads the furnitures of the catalogues from the furnitures cache table, with their category
 * links, structures (rooms), documents, variants and product sheet values.
 */
class FurnitureData(instance: DataLayer) : EntityWrapper(instance) {

    /** The search fields of each catalogue (FurnitureFields), by catalogue id. */
    @JvmField
    val cache = LruCache<Long, Any>(20)

    /** The source the tables are read from. */
    val source: parsing.JsonContent
        get() = instance.source

    private fun database(): Database = source.cacheManager().furnitureCache.database

    /**
     * Selects the furnitures that match every given filter: one id, a list of ids, a list of
     * references (reference or internal reference), the categories holding them (categoryIds, or
     * the one parentId), a search and the parametric dimensions. Rooms (furnitures whose structure
     * is a room) are left out with EXCLUDE_ROOMS. Each row holds the columns of the furnitures
     * table in table order, then whether the structure is a room, then the id of the category the
     * row was found in (null when no category was asked for); readFurniture reads that layout.
     */
    fun queryFurniture(
        id: Long? = null,
        ids: List<Long>? = null,
        references: List<String>? = null,
        categoryIds: Set<Long>? = null,
        parentId: Long? = null,
        search: FurnitureSearch? = null,
        parametricInformation: ParametricInformation? = null,
        roomInclusion: RoomInclusion = RoomInclusion.EXCLUDE_ROOMS,
        sortingOrder: SortingOrder = SortingOrder.POSITION,
    ): CursorWrapper {
        val arguments = ArrayList<String>()
        val byCategory = categoryIds != null || parentId != null
        val sql = SqlBuilder.create(600).apply {
            select("furnitures", byCategory, *COLUMNS.map { it.first }.toTypedArray())
            select("structures", false, "is_room")
            if (byCategory) select("category_links", false, "category_id") else selectValue("NULL")
            from("furnitures")
            join(SqlQueryBuilder("structures", "_id", "furnitures", "structure_id"), " LEFT OUTER JOIN ")
            if (byCategory) {
                join(SqlQueryBuilder("category_links", "furniture_id", "furnitures", "_id"))
                categoryIds?.let { whereIn("category_links", "category_id", it) }
                parentId?.let { whereEquals(it, "category_links", "category_id") }
            }
            id?.let { whereEquals(it, "furnitures", "_id") }
            ids?.let { whereIn("furnitures", "_id", it) }
            // An empty reference beside an id (a configuration read by its furniture's id) filters
            // nothing; without an id, references that are all empty match no furniture.
            references?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() || id == null }?.let {
                val marks = it.joinToString(",") { "?" }
                where("(furnitures.reference IN ($marks) OR furnitures.internal_reference IN ($marks))")
                arguments.addAll(it)
                arguments.addAll(it)
            }
            if (roomInclusion == RoomInclusion.EXCLUDE_ROOMS) {
                where("(structures.is_room IS NULL OR structures.is_room = 0)")
            }
            search?.let { whereSearch(this, it, arguments) }
            parametricInformation?.let { whereParametric(this, it) }
            when (sortingOrder) {
                SortingOrder.POSITION -> orderBy("furnitures", "position")
                SortingOrder.NAME_ASC -> orderBy("furnitures", "name")
                SortingOrder.NAME_DSC -> orderBy("furnitures", "name", SortDirection.DESC)
                SortingOrder.PRICE_ASC -> orderBy("furnitures", "price")
                SortingOrder.PRICE_DSC -> orderBy("furnitures", "price", SortDirection.DESC)
                SortingOrder.FAMILY_ASC -> orderBy("furnitures", "family")
                SortingOrder.FAMILY_DSC -> orderBy("furnitures", "family", SortDirection.DESC)
            }
            // Ties keep a stable order.
            orderBy("furnitures", "name")
        }.toString()
        return database().query(sql, arguments.toTypedArray(), *COLUMN_TYPES)
    }

    /** Keeps the furnitures that match each field of the search that holds a value. */
    private fun whereSearch(sql: SqlBuilder, search: FurnitureSearch, arguments: ArrayList<String>) {
        for (field in search.activatedFields()) {
            val text = field.textMainValue?.trim()?.takeIf { it.isNotEmpty() }?.let { "%$it%" }
            when (field.predefined) {
                SearchField.SIMPLE_SEARCH -> text?.let {
                    sql.where("(furnitures.name LIKE ? OR furnitures.reference LIKE ? OR furnitures.internal_reference LIKE ? OR furnitures.provider_name LIKE ?)")
                    repeat(4) { _ -> arguments.add(it) }
                }
                SearchField.NAME -> text?.let {
                    sql.where("furnitures.name LIKE ?")
                    arguments.add(it)
                }
                SearchField.REFERENCE -> text?.let {
                    sql.where("(furnitures.reference LIKE ? OR furnitures.internal_reference LIKE ?)")
                    arguments.add(it)
                    arguments.add(it)
                }
                SearchField.PROVIDER -> text?.let {
                    sql.where("furnitures.provider_name LIKE ?")
                    arguments.add(it)
                }
                SearchField.COLLECTION -> text?.let {
                    sql.where("furnitures.collection_id IN (SELECT collections._id FROM collections WHERE collections.name LIKE ?)")
                    arguments.add(it)
                }
                SearchField.DIMENSION_X -> whereRange(sql, "furnitures.x", field, arguments)
                SearchField.DIMENSION_Y -> whereRange(sql, "furnitures.y", field, arguments)
                SearchField.DIMENSION_Z -> whereRange(sql, "furnitures.z", field, arguments)
                else -> {
                    // A product sheet field: its value is held in the dynamic field links.
                    val fieldId = (field as? FurnitureField)?.productSheetField?.id() ?: continue
                    val condition = StringBuilder("EXISTS (SELECT dynamic_field_link._id FROM dynamic_field_link WHERE dynamic_field_link.fieldable_id = furnitures._id AND dynamic_field_link.fieldable_type = ? AND dynamic_field_link.product_sheet_field_id = ?")
                    arguments.add(FURNITURE_TYPE)
                    arguments.add(fieldId.toString())
                    if (text != null) {
                        condition.append(" AND dynamic_field_link.text_value LIKE ?")
                        arguments.add(text)
                    }
                    val values = ArrayList<String>()
                    condition.append(rangeCondition("dynamic_field_link.numeric_value", field, values))
                    arguments.addAll(values)
                    sql.where(condition.append(")").toString())
                }
            }
        }
    }

    private fun whereRange(sql: SqlBuilder, column: String, field: Field, arguments: ArrayList<String>) {
        val values = ArrayList<String>()
        val condition = rangeCondition(column, field, values)
        if (condition.isNotEmpty()) {
            sql.where(condition.removePrefix(" AND "))
            arguments.addAll(values)
        }
    }

    /** " AND column >= ? AND column <= ?" for the bounds the field holds (or = for a single value). */
    private fun rangeCondition(column: String, field: Field, arguments: ArrayList<String>): String {
        val condition = StringBuilder()
        if (field.numericMinValue == null && field.numericMaxValue == null) {
            field.numericMainValue?.let {
                condition.append(" AND $column = ?")
                arguments.add(it.toPlainString())
            }
            return condition.toString()
        }
        field.numericMinValue?.let {
            condition.append(" AND $column >= ?")
            arguments.add(it.toPlainString())
        }
        field.numericMaxValue?.let {
            condition.append(" AND $column <= ?")
            arguments.add(it.toPlainString())
        }
        return condition.toString()
    }

    /** Keeps the parametric furnitures whose ranges hold the asked dimensions (an unset bound holds any). */
    private fun whereParametric(sql: SqlBuilder, information: ParametricInformation) {
        information.width()?.let { whereBetween(sql, "width", it.toPlainString()) }
        information.height()?.let { whereBetween(sql, "height", it.toPlainString()) }
        information.depth()?.let { whereBetween(sql, "depth", it.toPlainString()) }
    }

    private fun whereBetween(sql: SqlBuilder, dimension: String, value: String) {
        // The value is a plain decimal number (BigDecimal.toPlainString).
        sql.where("(furnitures.parametric_${dimension}_min IS NULL OR furnitures.parametric_${dimension}_min <= $value)")
        sql.where("(furnitures.parametric_${dimension}_max IS NULL OR furnitures.parametric_${dimension}_max >= $value)")
    }

    /**
     * Builds the furniture of the row under the cursor (see queryFurniture for the layout). Its
     * parent is the category of categories that the row was found in. The temp data is reused from
     * row to row, so every field is set here.
     */
    fun readFurniture(data: Furniture.FurnitureTempData, cursor: CursorWrapper, categories: Map<Long, Category>): Furniture {
        data.id = cursor.getLong(0)
        data.reference = cursor.getString(1)
        data.internalReference = cursor.getString(2)
        data.name = cursor.getStringOrEmpty(3)
        data.shortDescription = cursor.getString(4)
        data.description = cursor.getString(5)
        data.url = cursor.getString(6)
        data.commentNumber = cursor.getLongOrNull(7)
        data.popularity = cursor.getDecimal(8)
        data.structureId = cursor.getLongOrNull(9)
        data.dressingId = cursor.getLongOrNull(10)
        data.themeId = cursor.getLongOrNull(11)
        data.assemblyId = cursor.getLongOrNull(12)
        data.collectionId = cursor.getLongOrNull(13)
        data.price = cursor.getDecimal(14)
        data.ecotax = cursor.getDecimal(15)
        data.symbols = cursor.getString(16)
        data.x = cursor.getDecimal(17)
        data.y = cursor.getDecimal(18)
        data.z = cursor.getDecimal(19)
        data.xOverall = cursor.getDecimal(20)
        data.yOverall = cursor.getDecimal(21)
        data.zOverall = cursor.getDecimal(22)
        data.leftExcess = cursor.getDecimal(23)
        data.frontExcess = cursor.getDecimal(24)
        data.upExcess = cursor.getDecimal(25)
        data.diameter = cursor.getDecimal(26)
        data.volume = cursor.getDecimal(27)
        data.weight = cursor.getDecimal(28)
        data.maxLoad = cursor.getDecimal(29)
        data.size = cursor.getString(30)
        data.materials = cursor.getString(31)
        data.colors = cursor.getString(32)
        data.providerName = cursor.getString(33)
        data.family = cursor.getString(34)
        data.subfamily = cursor.getString(35)
        data.parcelCount = cursor.getLongOrNull(36)
        data.parametricTempData = com.talrerel.osmose.core.model.objects.server.Catalog.ParametricTempData().apply {
            depthDefault = cursor.getDecimal(37)
            depthMax = cursor.getDecimal(38)
            depthMin = cursor.getDecimal(39)
            heightDefault = cursor.getDecimal(40)
            heightMax = cursor.getDecimal(41)
            heightMin = cursor.getDecimal(42)
            widtDefault = cursor.getDecimal(43)
            widthMax = cursor.getDecimal(44)
            widthMin = cursor.getDecimal(45)
            doorMaximumSize = cursor.getDecimal(46)
            doorMinimumSize = cursor.getDecimal(47)
        }
        data.workspaceX = cursor.getDecimal(48)
        data.workspaceY = cursor.getDecimal(49)
        data.workspaceZ = cursor.getDecimal(50)
        data.workspaceOffsetX = cursor.getDecimal(51)
        data.workspaceOffsetY = cursor.getDecimal(52)
        data.workspaceOffsetZ = cursor.getDecimal(53)
        data.position = cursor.getInt(54)
        data.collisionStatus = CollisionStatus.safeFromValue(cursor.getString(55))
        data.defaultProductRange = cursor.getLongOrNull(56)
        // A furniture without catalogue belongs to the default one.
        val catalogs = instance.getCatalogData()
        data.catalog = cursor.getLongOrNull(57)?.let { catalogs.getById(it) } ?: catalogs.getDefault(false)
        data.overrideAccessoriesLocationRenaming = cursor.getBoolean(58)
        data.overrideAccessoriesZoneRenaming = cursor.getBoolean(59)
        data.predefinedProjectId = cursor.getLongOrNull(60)
        data.classifier = cursor.getString(61)
        data.displayThemes = cursor.getBooleanOrTrue(62)
        data.isModular = cursor.getBoolean(63)
        data.defaultConfigId = cursor.getString(64)
        data.themeConfigTarget = cursor.getString(65)
        data.buyable = cursor.getBoolean(66)
        data.forcePoi = cursor.getBoolean(67)
        data.vat = cursor.getDecimal(68)
        data.ecomobilierCode = cursor.getString(69)
        data.ecomobilier = cursor.getDecimal(70)
        data.costPrice = cursor.getDecimal(71)
        data.startingPrice = cursor.getDecimal(72)
        data.startingEcotax = cursor.getDecimal(73)
        data.startingEcomobilier = cursor.getDecimal(74)
        data.startingPromoPrice = cursor.getDecimal(75)
        data.highlightStartDate = cursor.getLongOrNull(76)
        data.highlightEndDate = cursor.getLongOrNull(77)
        data.referencePattern = cursor.getString(78)
        data.dimensionsMode = DimensionsMode.fromValue(cursor.getString(79))
        data.technicalDescription = cursor.getString(80)
        data.commercialDescription = cursor.getString(81)
        data.productAdvantages = cursor.getString(82)
        data.externalName = cursor.getString(83)
        data.productTypeId = cursor.getLongOrNull(84)
        data.isRoom = cursor.getBoolean(85)
        data.parent = cursor.getLongOrNull(86)?.let { categories[it] }
        // Worked out by the Furniture from the dressing and assembly ids.
        data.shadeConfig = null
        data.accessoryConfig = null
        data.collection = data.collectionId?.let { (instance.getOrCreateData(app.data.TableType.COLLECTIONS) as SizeData).getById(it) }
        data.predefinedProject = data.predefinedProjectId?.let { (instance.getOrCreateData(app.data.TableType.PREDEFINED_PROJECT) as FurnitureRepository).getById(it) }
        return Furniture(data)
    }

    /**
     * Gives the furnitures what the mode asks for: nothing with NOTHING; else their documents
     * (photos first), their variants and their product sheet values. A furniture filled before
     * keeps what it has.
     */
    fun fill(furnitures: List<Furniture>, mode: FillMode) {
        if (mode == FillMode.NOTHING || furnitures.isEmpty()) return
        val byId = LinkedHashMap<Long, Furniture>()
        for (furniture in furnitures) {
            if (furniture.photos().isEmpty() && furniture.documents().isEmpty() && furniture.variants().isEmpty()) {
                byId[furniture.id()] = furniture
            }
        }
        if (byId.isEmpty()) return
        instance.getDocumentData().findDocuments(FURNITURE_TYPE, emptySet(), byId.keys).forEach { document ->
            byId[document.fileableId()]?.addDocument(document)
        }
        fillVariants(byId)
        fillVideos(byId)
        if (mode != FillMode.CONSTRUCTION_ONLY) fillDynamicFields(byId)
    }

    private fun fillVariants(byId: LinkedHashMap<Long, Furniture>) {
        val sql = SqlBuilder.create(300).apply {
            select("furniture_variants_link", false, "furniture_id", "is_default")
            select("furniture_variants", false, "_id", "name", "reference", "position")
            from("furniture_variants_link")
            join(SqlQueryBuilder("furniture_variants", "_id", "furniture_variants_link", "variant_id"))
            whereIn("furniture_variants_link", "furniture_id", byId.keys)
            orderBy("furniture_variants", "position")
        }.toString()
        val variants = LinkedHashMap<Long, MutableList<FurnitureVariant>>()
        database().query(sql, DataType.LONG, DataType.BOOLEAN, DataType.LONG, DataType.STRING, DataType.STRING, DataType.INT).use {
            while (it.moveToNext()) {
                val pair = FurnitureVariantMapper.mapFurnitureVariant(it, byId)
                variants.getOrPut(pair.first as Long) { ArrayList() }.add(pair.second as FurnitureVariant)
            }
        }
        variants.forEach { (furnitureId, list) -> byId[furnitureId]?.addVariants(list) }
    }

    /** Gives the furnitures their videos (furniture_video_links), each with the file of its versions. */
    private fun fillVideos(byId: LinkedHashMap<Long, Furniture>) {
        val sql = SqlBuilder.create(300).apply {
            select("fur_vid_link", false, "f_id")
            select("videos", false, "_id", "c_id", "name", "ref", "pos")
            from("fur_vid_link")
            join(SqlQueryBuilder("videos", "_id", "fur_vid_link", "v_id"))
            whereIn("fur_vid_link", "f_id", byId.keys)
            orderBy("videos", "pos")
        }.toString()
        val videos = LinkedHashMap<Long, MutableList<Video>>()
        val mapper = VideoMapper(instance)
        database().query(sql, DataType.LONG, DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.INT).use {
            while (it.moveToNext()) {
                val pair = mapper.mapVideo(it, Video.VideoTempData())
                val video = pair.second as Video
                byId[pair.first as Long]?.let { furniture -> (furniture.videos ?: ArrayList<Video>().also { list -> furniture.videos = list }).add(video) }
                videos.getOrPut(video.id) { ArrayList() }.add(video)
            }
        }
        if (videos.isEmpty()) return
        val versions = SqlBuilder.create(100).apply {
            select("video_versions", false, "_id", "fileable_id")
            from("video_versions")
            whereIn("video_versions", "fileable_id", videos.keys)
        }.toString()
        val videoOfVersion = LinkedHashMap<Long, Long>()
        database().query(versions, DataType.LONG, DataType.LONG).use {
            while (it.moveToNext()) videoOfVersion[it.getLong(0)] = it.getLong(1)
        }
        instance.getDocumentData().findDocuments("videoversion", emptySet(), videoOfVersion.keys).forEach { document ->
            videoOfVersion[document.fileableId()]?.let { videos[it] }?.forEach { it.addDocument(document) }
        }
    }

    private fun fillDynamicFields(byId: LinkedHashMap<Long, Furniture>) {
        val sql = SqlBuilder.create(200).apply {
            select("dynamic_field_link", false)
            from("dynamic_field_link")
            whereIn("dynamic_field_link", "fieldable_id", byId.keys)
            where("dynamic_field_link.fieldable_type = ?")
        }.toString()
        database().query(sql, arrayOf(FURNITURE_TYPE), DataType.LONG, DataType.LONG, DataType.STRING, DataType.LONG, DataType.STRING, DataType.BIG_DECIMAL).use {
            val temp = FurnitureDynamicField.FurnitureDynamicFieldTempData()
            val values = ArrayList<FurnitureDynamicField>()
            while (it.moveToNext()) {
                val field = FurnitureDynamicFieldMapper.mapDynamicField(it, temp)
                byId[temp.furnitureId]?.dynamicFields()?.add(field)
                values.add(field)
            }
            // Each value is linked to its product sheet field, which gives its name and units.
            if (values.isEmpty()) return
            val fields = LinkedHashMap<Long, com.talrerel.osmose.core.model.objects.server.ProductSheetField>()
            (instance.getOrCreateData(app.data.TableType.PRODUCT_SHEET_FIELDS) as ProductSheetFieldData)
                .loadFields(fields, null, values.map { value -> value.dynamicFieldItemId() })
            values.forEach { value -> value.setProductSheetField(fields[value.dynamicFieldItemId()]) }
        }
    }

    /** Reads the rows of the cursor, filled with everything (see fill), without parent. */
    private fun readAll(cursor: CursorWrapper, emitter: ObservableEmitter<Any>?): List<Any> {
        val reader = CursorBatchReader.createBatchReader(BATCH_SIZE)
        reader.cursor = cursor
        reader.mapper = FurnitureRowMapper(this, Furniture.FurnitureTempData())
        @Suppress("UNCHECKED_CAST")
        reader.batchConsumer = FillAllFurnituresAction(this) as (ArrayList<Any>) -> Unit
        reader.emitter = emitter
        return reader.readAll()
    }

    /** Emits the furnitures with these ids (those the table holds), filled with everything. */
    fun loadByIds(ids: List<*>, emitter: ObservableEmitter<Any>) {
        queryFurniture(ids = ids.map { (it as Number).toLong() }, roomInclusion = RoomInclusion.INCLUDE_ROOMS).use { readAll(it, emitter) }
    }

    /** Emits the furnitures with these references (or internal references), filled with everything. */
    fun loadByReferences(references: List<*>, emitter: ObservableEmitter<Any>) {
        queryFurniture(references = references.map { it.toString() }, roomInclusion = RoomInclusion.INCLUDE_ROOMS).use { readAll(it, emitter) }
    }

    /** The furnitures with these ids, filled with everything, read when subscribed to. */
    fun loadByIds(ids: List<*>): Flowable<Furniture> = flowable(IdsSubscription(this, ids, 0))

    /** The furnitures with these references, filled with everything, read when subscribed to. */
    fun loadByReferences(references: List<*>): Flowable<Furniture> = flowable(IdsSubscription(this, references, 1))

    /** Same as loadByIds. */
    fun getByIds(ids: List<*>): Flowable<Furniture> = loadByIds(ids)

    /** The furnitures of the photo points (given by furniture id). */
    fun load(photoPoints: List<*>): Flowable<Furniture> = loadByIds(photoPoints)

    /**
     * The furniture step places after (step > 0) or before (step < 0) furniture among the
     * displayable furnitures of its category, going round at either end.
     */
    fun load(furniture: Furniture, step: Int): Maybe<Furniture> =
        getFurnitures(furniture.parent() as Category?, null, DisplayableFilter.ONLY_DISPLAYABLE, RoomInclusion.INCLUDE_ROOMS)
            .toList()
            .flatMapMaybe { list ->
                @Suppress("UNCHECKED_CAST")
                NextFurnitureSelector(furniture, Math.floorMod(step, Math.max(1, list.size))).apply(list) as Maybe<Furniture>
            }

    /** The furniture with that id, filled with everything, or null when the table does not hold it. */
    fun find(id: Long): Furniture? = queryFurniture(id = id, roomInclusion = RoomInclusion.INCLUDE_ROOMS).use {
        readAll(it, null).firstOrNull() as Furniture?
    }

    /**
     * The furnitures of the category (of every category when null), matching the search, in the
     * catalogue's furniture order.
     */
    fun getFurnitures(category: Category?, search: FurnitureSearch?, displayable: DisplayableFilter, rooms: RoomInclusion): Flowable<Furniture> =
        flowable(
            FurnitureSubscription(
                category?.let { listOf(it) }, this, null, null, null, search, null, rooms,
                category?.catalog()?.sorting()?.furnitures ?: SortingOrder.POSITION, displayable,
            ),
        )

    /** Same as getFurnitures. */
    fun furnituresOf(category: Category?, search: FurnitureSearch?, displayable: DisplayableFilter, rooms: RoomInclusion): Flowable<Furniture> =
        getFurnitures(category, search, displayable, rooms)

    /** The furnitures of the categories, matching the search, in the catalogue's furniture order. */
    fun loadCategories(categories: Collection<*>, search: FurnitureSearch?, catalog: Catalog, displayable: DisplayableFilter, rooms: RoomInclusion): Flowable<Furniture> =
        flowable(
            FurnitureSubscription(
                categories.map { it as Category }, this, null, null, null, search, null, rooms,
                catalog.sorting().furnitures, displayable,
            ),
        )

    /**
     * The furnitures of the collection with that id, matching the search. The furniture of the
     * configuration being built (context) is left out, so that it is not offered again.
     */
    fun collectionChildren(catalog: Catalog, collectionId: Long, context: Configuration?, search: FurnitureSearch?, displayable: DisplayableFilter, rooms: RoomInclusion): Flowable<Furniture> =
        flowable(
            FurnitureSubscription(
                null, this, null, null, null, search, null, rooms, catalog.sorting().furnitures, displayable,
            ),
        ).filter { it.collectionId() == collectionId && it.id() != context?.furniture()?.id() }

    /**
     * The furnitures of the category. The furniture of the configuration being built (context) is
     * left out, so that it is not offered again.
     */
    fun categoryChildren(category: Category, context: Configuration?, displayable: DisplayableFilter, rooms: RoomInclusion): Flowable<Furniture> =
        getFurnitures(category, null, displayable, rooms).filter { it.id() != context?.furniture()?.id() }

    @Suppress("UNCHECKED_CAST")
    private fun flowable(subscription: io.reactivex.rxjava3.core.ObservableOnSubscribe<*>): Flowable<Furniture> =
        Observable.create(subscription as io.reactivex.rxjava3.core.ObservableOnSubscribe<Furniture>)
            .toFlowable(BackpressureStrategy.BUFFER)

    companion object {
        private const val BATCH_SIZE = 100

        /** The fileable (and fieldable) type of the furnitures' documents and product sheet values. */
        private const val FURNITURE_TYPE = "furniture"

        /** The columns of the furnitures table, in table order, with the type each is read as. */
        private val COLUMNS: List<Pair<String, DataType>> = run {
            val l = DataType.LONG
            val s = DataType.STRING
            val d = DataType.BIG_DECIMAL
            val b = DataType.BOOLEAN
            listOf(
                "_id" to l, "reference" to s, "internal_reference" to s, "name" to s,
                "short_description" to s, "description" to s, "url" to s, "comment_number" to l,
                "popularity" to d, "structure_id" to l, "dressing_id" to l, "theme_id" to l,
                "assembly_id" to l, "collection_id" to l, "price" to d, "eco_tax" to d, "symbols" to s,
                "x" to d, "y" to d, "z" to d, "x_overall" to d, "y_overall" to d, "z_overall" to d,
                "left_excess" to d, "front_excess" to d, "up_excess" to d, "diameter" to d,
                "volume" to d, "weight" to d, "max_load" to d, "size" to s, "materials" to s,
                "colors" to s, "provider_name" to s, "family" to s, "subfamily" to s,
                "parcel_count" to l, "parametric_depth_default" to d, "parametric_depth_max" to d,
                "parametric_depth_min" to d, "parametric_height_default" to d,
                "parametric_height_max" to d, "parametric_height_min" to d,
                "parametric_width_default" to d, "parametric_width_max" to d,
                "parametric_width_min" to d, "parametric_door_max_width" to d,
                "parametric_door_min_width" to d, "workspace_x" to d, "workspace_y" to d,
                "workspace_z" to d, "workspace_offset_x" to d, "workspace_offset_y" to d,
                "workspace_offset_z" to d, "position" to DataType.INT, "collision_status" to s,
                "default_product_range" to l, "catalog_id" to l,
                "override_accessories_location_renaming" to b,
                "override_accessories_zone__renaming" to b, "predefined_project_id" to l,
                "classifier" to s, "display_themes" to b, "is_modular" to b, "default_config_id" to s,
                "tct" to s, "buy" to b, "force_poi" to b, "vat" to d, "ecom_c" to s, "ecom" to d,
                "cost_p" to d, "st_p" to d, "st_et" to d, "st_em" to d, "st_pr_p" to d,
                "hl_s_d" to l, "hl_e_d" to l, "ref_pattern" to s, "dim_mode" to s, "t_desc" to s,
                "c_desc" to s, "p_advantages" to s, "e_name" to s, "p_type" to l,
            )
        }

        /** The types of a queryFurniture row: the table's columns, is_room, then the category id. */
        private val COLUMN_TYPES: Array<DataType> =
            (COLUMNS.map { it.second } + DataType.BOOLEAN + DataType.LONG).toTypedArray()

        /**
         * queryFurniture for the Java callers: each bit of mask set gives the argument at that
         * position (id first) its default value.
         */
        @JvmStatic
        fun queryFurnitureWithDefaults(
            data: FurnitureData,
            id: Long?,
            ids: List<Long>?,
            references: List<String>?,
            categoryIds: Set<Long>?,
            parentId: Long?,
            search: FurnitureSearch?,
            parametricInformation: ParametricInformation?,
            roomInclusion: RoomInclusion?,
            sortingOrder: SortingOrder?,
            mask: Int,
            @Suppress("UNUSED_PARAMETER") marker: Any?,
        ): CursorWrapper = data.queryFurniture(
            if (mask and 1 != 0) null else id,
            if (mask and 2 != 0) null else ids,
            if (mask and 4 != 0) null else references,
            if (mask and 8 != 0) null else categoryIds,
            if (mask and 16 != 0) null else parentId,
            if (mask and 32 != 0) null else search,
            if (mask and 64 != 0) null else parametricInformation,
            if (mask and 128 != 0 || roomInclusion == null) RoomInclusion.EXCLUDE_ROOMS else roomInclusion,
            if (mask and 256 != 0 || sortingOrder == null) SortingOrder.POSITION else sortingOrder,
        )
    }
}
