/*
 * Describes one screen of catalogue navigation as a parcelable node: a display mode plus an
 * optional catalog, company, category, collection, configuration pair, text, parametric
 * configuration and end action. The constructor works out contentType from the display mode, the
 * category and the user's main-categories flag, and isTopLevel reads that result. Equality and
 * hashing use only category, displayMode, catalog, company and configurationPair. writeToParcel
 * writes the fields in a fixed order, with 0/1 flags before the nullable pair and end action, so
 * the reader must consume them in the same order. The companion passes construction on to
 * CatalogItemFactory and holds the settings caches that the factory fills on first use.
 */
package com.talrerel.osmose.android.runtimeObjects.navigation.catalog

import android.os.Parcel
import android.os.Parcelable
import app.data.userInfosData
import app.model.listing.ContentKind
import app.model.listing.ContentType
import app.model.listing.ParametricEndAction
import app.navigation2.HierarchyItem
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.Company
import hashing.eq
import hashing.hash

class CatalogItem : HierarchyItem, Parcelable {
    val displayMode: ContentKind
    val catalog: com.talrerel.osmose.core.model.objects.server.Catalog?
    val company: com.talrerel.osmose.core.model.objects.server.Company?
    val category: com.talrerel.osmose.core.model.objects.server.Category?
    val collection: com.talrerel.osmose.core.model.objects.server.FCollection?
    val configurationPair: ConfigurationPair?
    val text: String?
    val parametricConfiguration: com.talrerel.osmose.core.model.objects.server.ParametricConfiguration?
    val endAction: ParametricEndAction?
    val contentType: ContentType?
    var cachedValue: Int? = null

    constructor(
        displayMode: ContentKind,
        catalog: Catalog? = null,
        company: Company? = null,
        category: Category? = null,
        collection: com.talrerel.osmose.core.model.objects.server.FCollection? = null,
        configurationPair: ConfigurationPair? = null,
        text: String? = null,
        parametricConfiguration: com.talrerel.osmose.core.model.objects.server.ParametricConfiguration? = null,
        endAction: ParametricEndAction? = null
    ) {
        this.displayMode = displayMode
        this.catalog = catalog
        this.company = company
        this.category = category
        this.collection = collection
        this.configurationPair = configurationPair
        this.text = text
        this.parametricConfiguration = parametricConfiguration
        this.endAction = endAction
        // The flag is read once, at construction, so contentType stays fixed even if the user's
        // main-categories setting changes later.
        val useMainCategories = userInfosData.hasMainCategories()
        contentType = when (displayMode) {
            ContentKind.CATALOGS, ContentKind.CATALOGS_FOR_SEARCH -> ContentType.CATALOGS
            // A springboard with no category shows the root level, as main categories or plain
            // categories depending on the flag; with a category it always shows CATEGORIES.
            ContentKind.SPRINGBOARD -> if (category == null) {
                if (useMainCategories) ContentType.MAIN_CATEGORIES else ContentType.CATEGORIES
            } else {
                ContentType.CATEGORIES
            }
            // A null category is treated as id -1, so a missing category and a category with id -1
            // both take the root branch.
            ContentKind.DIRECT_CHILDREN -> if ((if (category == null) -1L else category.id()) == -1L) {
                if (useMainCategories) ContentType.MAIN_CATEGORIES else ContentType.CATEGORIES
            } else if (!category?.hasChildItems()!!) {
                ContentType.CATEGORIES
            } else {
                ContentType.FURNITURES
            }
            ContentKind.COLLECTION, ContentKind.COLLECTION_FOR_REPLACEMENT, ContentKind.ALL_CHILDREN,
            ContentKind.BOOKMARKS, ContentKind.SEARCH_RESULTS -> ContentType.FURNITURES
            // Only DATASHEET maps to CONFIGURATION; the form and parametric modes in the next
            // branch all map to OTHER.
            ContentKind.DATASHEET -> ContentType.CONFIGURATION
            ContentKind.CONTACT_FORM, ContentKind.PARAMETRIC_DIMENSIONS, ContentKind.PARAMETRIC_ITEM_COUNT, ContentKind.PARAMETRIC_DIMENSIONS_OPTISSIME, ContentKind.PARAMETRIC_ITEM_COUNT_OPTISSIME -> ContentType.OTHER
        }
    }

    /**
     * Only five fields decide equality; items that differ just in text, collection,
     * parametricConfiguration, endAction, contentType or cachedValue compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CatalogItem) {
            return false
        }
        val item: CatalogItem = other
        if (!category.eq(item.category)) {
            return false
        }
        if (!displayMode.eq(item.displayMode)) {
            return false
        }
        if (!catalog.eq(item.catalog)) {
            return false
        }
        if (!company.eq(item.company)) {
            return false
        }
        return if (!configurationPair.eq(item.configurationPair)) {
            false
        } else true
    }

    /**
     * Folds in the same five fields as equals, so equal items get equal hashes; the order of the
     * folds only changes the value, not that agreement.
     */
    override fun hashCode(): Int {
        var code = 0
        code = code.hash(category)
        code = code.hash(configurationPair)
        code = code.hash(displayMode)
        code = code.hash(catalog)
        return code.hash(company)
    }

    /**
     * True only for the CATALOGS content type, which the constructor assigns only to the CATALOGS
     * and CATALOGS_FOR_SEARCH modes.
     */
    override fun isTopLevel(): Boolean =
        contentType === ContentType.CATALOGS

    /**
     * The configuration lives on the pair as a separately set var, so this is null when there is
     * no pair or when the pair was rebuilt from a parcel.
     */
    fun getConfiguration(): Configuration? {
        return if (configurationPair != null) {
            configurationPair!!.configuration
        } else null
    }

    /** Same as getConfiguration. */
    fun configuration(): Configuration? = getConfiguration()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name, so the reader must look them up by name; contentType and
     * cachedValue are not written at all.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayMode.name)
        out.writeSerializable(catalog)
        out.writeSerializable(company)
        out.writeSerializable(category)
        out.writeSerializable(collection)
        // Copying into a local gives a stable value that the null check can smart-cast; the same
        // is done for endAction below.
        val configurationPair = configurationPair
        if (configurationPair == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested write stores only the pair's furnitureId, so its configuration does not
            // survive the parcel.
            configurationPair.writeToParcel(out, flags)
        }
        out.writeString(text)
        out.writeSerializable(parametricConfiguration)
        val endAction = endAction
        if (endAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(endAction.name)
        }
    }

    /**
     * Pairs a furniture id with a configuration that is attached after construction; only the id
     * goes through the parcel.
     */
    class ConfigurationPair : Parcelable {
        val furnitureId: Long
        var configuration: Configuration? = null

        constructor(furnitureId: Long) {
            this.furnitureId = furnitureId
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(furnitureId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConfigurationPair?> =
                object : Parcelable.Creator<ConfigurationPair?> {
                    // Rebuilds the pair from the id alone, so configuration starts out null.
                    override fun createFromParcel(`in`: Parcel): ConfigurationPair {
                        return ConfigurationPair(`in`.readLong())
                    }

                    override fun newArray(size: Int): Array<ConfigurationPair?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        /**
         * The item of a category, loaded for a screen (CatalogItemFactory.observeCategory).
         */
        @JvmStatic
        fun observeCategory(
            activity: androidx.fragment.app.FragmentActivity?,
            categoryId: Long,
            mode: app.model.listing.ListingMode,
        ) = CatalogItemFactory.observeCategory(activity, categoryId, mode)

        /**
         * The item listing a category, opened from [item]'s screen (CatalogItemFactory.createForCategory).
         */
        @JvmStatic
        fun createForCategory(
            context: android.content.Context,
            item: CatalogItem?,
            category: com.talrerel.osmose.core.model.objects.server.Category,
            mode: app.model.listing.ListingMode,
        ) = CatalogItemFactory.createForCategory(context, item, category, mode)

        /** The item of the catalogue's home (see CatalogItemFactory.createHome). */
        @JvmStatic
        fun createHome(context: android.content.Context): CatalogItem = CatalogItemFactory.createHome(context)

        /** The item listing every product of the catalogue (see CatalogItemFactory.createRootItem). */
        @JvmStatic
        fun createForProductList(): CatalogItem = CatalogItemFactory.createRootItem()

        /** The item of [furniture]'s datasheet (see CatalogItemFactory.createDatasheet). */
        @JvmStatic
        fun createDatasheet(furniture: com.talrerel.osmose.core.model.objects.server.Furniture, text: String?): CatalogItem =
            CatalogItemFactory.createDatasheet(furniture, text)

        /**
         * The creator has to read the fields back in exactly the order writeToParcel writes them.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogItem?> =
            CameraViewHolder()

        // Resource-backed settings, read once and then reused
        var formStartInitialized: Boolean = false
        /**
         * Null both before the first read and when the resource is not a number;
         * formStartInitialized tells the two apart.
         */
        var categoryIdForForm: Long? = null
        /**
         * This and the next field stay null until the factory first reads the matching boolean
         * resource, and from then on they hold the cached result.
         */
        var springboardForTopLevel: Boolean? = null
        var springboardForHomeShortcuts: Boolean? = null
    }
}
