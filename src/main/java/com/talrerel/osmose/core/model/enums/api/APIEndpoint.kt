package com.talrerel.osmose.core.model.enums.api

import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall

/**
 * The server endpoints. The path is relative to the api base address (the Retrofit base url) and
 * is also the name that the cached json list gives for each of its files.
 *
 * Catalog data endpoints (the ones with a local table, synchronised in enum order after the fixed
 * start of ApiConfigStore) are required, can be read from the cached json files and are kept up to
 * date through server diffs: a to-remove call for the ids deleted on the server, then a diff call
 * for what changed since the last update.
 */
enum class APIEndpoint(
    private val path: String,
    /** Whether the endpoint answers a list of objects (false: one object). */
    val isList: Boolean,
    private val catalogData: Boolean,
) {
    ACCESSORIES("accessories", true, true),
    ACCESSORY_CATEGORIES("accessory_categories", true, true),
    ACCESSORY_CATEGORY_LINKS("accessory_category_links", true, true),
    ASSEMBLY_CONFIGURATIONS("assembly_configurations", true, true),
    ASSEMBLY_LINKS("assembly_links", true, true),
    ASSEMBLY_LOCATIONS("assembly_locations", true, true),
    ASSEMBLY_LOCATION_LINKS("assembly_location_links", true, true),
    ASSEMBLY_THEMES("assembly_themes", true, true),
    ASSEMBLY_THEME_LINKS("assembly_theme_links", true, true),
    CATALOG_ACCESSES("catalog_accesses", true, false),
    CATALOGS("catalogs", true, true),
    CATALOG_CONFIGURATIONS("catalog_configurations", true, true),
    CATALOG_LANG_LINKS("catalog_lang_links", true, true),
    CATEGORIES("categories", true, true),
    CATEGORY_CAPTURES_LINKS("category_captures_links", true, true),
    COLLECTIONS("collections", true, true),
    COMPANIES("companies", true, true),
    DOCUMENTS("documents", true, true),
    DRESSING_CONFIGURATION("dressing_configurations", true, true),
    DRESSING_SHADE_LINKS("dressing_shade_links", true, true),
    DYNAMIC_FIELD_LINKS("dynamic_field_links", true, true),
    FURNITURES("furnitures", true, true),
    FURNITURE_VARIANTS("furniture_variants", true, true),
    FURNITURE_VARIANT_LINKS("furniture_variant_links", true, true),
    FURNITURE_VIDEO_LINKS("furniture_video_links", true, true),
    HOMEPAGES("homepages", true, true),
    JSONS("jsons", true, false),
    LANGS("langs", true, true),
    LOCATION_OVERRIDES("location_overrides", true, true),
    OPTIONS("options", true, true),
    OPTION_ITEM("option_items", true, true),
    PHOTO_VERSION("photo_versions", true, true),
    POIS("pois", true, true),
    PPOIS("ppois", true, true),
    PREDEFINED_PROJECT("predefined_projects", true, true),
    PRICE_CONFIGURATION("price_configurations", true, true),
    PRICE_CONFIGURATION_LINK("price_configuration_links", true, true),
    PRODUCT_SHEET_FIELDS("product_sheet_fields", true, true),
    PRODUCT_TYPES("product_types", true, true),
    SECURITY("security", false, false),
    SERVER_CAPTURES("server_captures", true, true),
    SHADES("shades", true, true),
    SHADE_CATEGORIES("shade_categories", true, true),
    SHADE_CATEGORY_LINKS("shade_category_links", true, true),
    SHADE_TYPES("shade_types", true, true),
    STRUCTURES("structures", true, true),
    TAGS("tags", true, true),
    TAG_LINKS("tag_links", true, true),
    THEMES("themes", true, true),
    THEME_LINKS("theme_links", true, true),
    TIME("time", false, false),
    TRENDS("trends", true, true),
    USER_INFOS("user_infos", false, false),
    VERSION("version", false, false),
    VIDEOS("videos", true, true),
    VIDEO_VERSIONS("video_versions", true, true),
    ZONES("zones", true, true),
    ZONE_LINKS("zone_links", true, true),
    ZONE_OVERRIDES("zone_overrides", true, true);

    /**
     * Whether a download of the whole catalog goes through this endpoint. USER_INFOS and VERSION
     * are in the fixed start of the sync order; TIME, SECURITY, JSONS and CATALOG_ACCESSES are
     * called on their own.
     */
    val isRequired: Boolean
        get() = catalogData || this == USER_INFOS || this == VERSION

    /** Whether the data of this endpoint may be read from the cached json files. */
    val isCachedJsonCompatible: Boolean
        get() = catalogData

    /** The plain call: a GET of the whole endpoint. */
    fun directCall(): ApiCall = ApiCall(ApiType.TALREREL, ApiCallMode.GET, path, null, null, null, null)

    /**
     * The server diff call: a GET of what changed since the given update date, for the given
     * application. Null for endpoints without server diffs.
     */
    fun diffCall(applicationId: String?, timestamp: Long): ApiCall? {
        if (!catalogData) return null
        val parameters = LinkedHashMap<String, String>()
        if (applicationId != null) {
            parameters["application"] = applicationId
        }
        parameters["last_update_date"] = timestamp.toString()
        return ApiCall(ApiType.TALREREL, ApiCallMode.GET, "$path/diff", parameters, null, null, null)
    }

    /**
     * The call that lists, among the ids posted to it, the ones deleted on the server. Null for
     * endpoints without server diffs.
     */
    fun toRemoveCall(): ApiCall? {
        if (!catalogData) return null
        return ApiCall(ApiType.TALREREL, ApiCallMode.POST, "$path/to_remove", null, null, null, null)
    }

    companion object {
        /** The endpoint whose name (its path) is the given one, or null when none is. */
        @JvmStatic
        fun from(name: String?): APIEndpoint? {
            val normalized = name?.trim()?.lowercase() ?: return null
            return values().firstOrNull { it.path == normalized }
        }
    }
}
