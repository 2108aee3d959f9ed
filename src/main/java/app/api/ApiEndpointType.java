/*
 * Binds each API endpoint to the Kotlin function that creates its cache storage, so code that
 * walks values() reaches every endpoint with its creator. Each constant stores its pair once and
 * exposes it through getEndpoint and getCreator. Each creator is a singleton INSTANCE, so every
 * lookup returns the same shared object.
 */
package app.api;

import com.talrerel.osmose.core.model.enums.api.APIEndpoint;

/**
 * Declaration order fixes ordinal() and the order of values(); inserting a constant shifts the
 * ordinals of all constants after it.
 */
public enum ApiEndpointType {
    /**
     * No two constants here share a creator, so a creator identifies its endpoint.
     */
    ACCESSORIES(APIEndpoint.ACCESSORIES, AccessoryCacheCreator.INSTANCE),
    ACCESSORY_CATEGORIES(APIEndpoint.ACCESSORY_CATEGORIES, AccessoryCategoriesTable.INSTANCE),
    ACCESSORY_CATEGORY_LINKS(APIEndpoint.ACCESSORY_CATEGORY_LINKS, AccessoryCategoryLinksFactory.INSTANCE),
    ASSEMBLY_CONFIGURATIONS(APIEndpoint.ASSEMBLY_CONFIGURATIONS, AssemblyConfigurationsCacheCreator.INSTANCE),
    ASSEMBLY_LINKS(APIEndpoint.ASSEMBLY_LINKS, AssemblyLinksTable.INSTANCE),
    ASSEMBLY_LOCATIONS(APIEndpoint.ASSEMBLY_LOCATIONS, AssemblyLocationsFactory.INSTANCE),
    ASSEMBLY_LOCATION_LINKS(APIEndpoint.ASSEMBLY_LOCATION_LINKS, AssemblyLocationLinksFactory.INSTANCE),
    ASSEMBLY_THEMES(APIEndpoint.ASSEMBLY_THEMES, AssemblyThemesFactory.INSTANCE),
    ASSEMBLY_THEME_LINKS(APIEndpoint.ASSEMBLY_THEME_LINKS, AssemblyThemeLinksFactory.INSTANCE),
    CATALOGS(APIEndpoint.CATALOGS, CatalogsFactory.INSTANCE),
    CATALOG_CONFIGURATIONS(APIEndpoint.CATALOG_CONFIGURATIONS, CatalogConfigurationsFactory.INSTANCE),
    CATALOG_LANG_LINKS(APIEndpoint.CATALOG_LANG_LINKS, CatalogLangLinksFactory.INSTANCE),
    CATEGORIES(APIEndpoint.CATEGORIES, CategoriesFactory.INSTANCE),
    /**
     * The constant name and the endpoint name do not always match: here CATEGORY_CAPTURE_LINK uses
     * CATEGORY_CAPTURES_LINKS, and OPTION, PHOTO_VERSIONS, PRODUCT_SHEET_FIELD and
     * DYNAMIC_FIELD_LINK differ likewise, so look up by getEndpoint and not by name().
     */
    CATEGORY_CAPTURE_LINK(APIEndpoint.CATEGORY_CAPTURES_LINKS, CategoryCaptureLinksFactory.INSTANCE),
    COLLECTIONS(APIEndpoint.COLLECTIONS, CollectionsFactory.INSTANCE),
    COMPANIES(APIEndpoint.COMPANIES, CompaniesFactory.INSTANCE),
    DOCUMENTS(APIEndpoint.DOCUMENTS, DocumentsFactory.INSTANCE),
    DRESSING_CONFIGURATION(APIEndpoint.DRESSING_CONFIGURATION, DressingConfigurationFactory.INSTANCE),
    DRESSING_SHADE_LINKS(APIEndpoint.DRESSING_SHADE_LINKS, DressingShadeLinksCacheCreator.INSTANCE),
    DYNAMIC_FIELD_LINK(APIEndpoint.DYNAMIC_FIELD_LINKS, DynamicFieldLinksCacheCreator.INSTANCE),
    FURNITURES(APIEndpoint.FURNITURES, FurnitureCacheCreator.INSTANCE),
    FURNITURE_VARIANTS(APIEndpoint.FURNITURE_VARIANTS, FurnitureVariantsCacheCreator.INSTANCE),
    FURNITURE_VARIANT_LINKS(APIEndpoint.FURNITURE_VARIANT_LINKS, FurnitureVariantLinksCacheCreator.INSTANCE),
    FURNITURE_VIDEO_LINKS(APIEndpoint.FURNITURE_VIDEO_LINKS, FurnitureVideoLinksCacheCreator.INSTANCE),
    HOMEPAGES(APIEndpoint.HOMEPAGES, HomepagesCacheCreator.INSTANCE),
    LANGS(APIEndpoint.LANGS, LangsCacheCreator.INSTANCE),
    /**
     * The two override endpoints use different creators: LOCATION_OVERRIDES uses a table and
     * ZONE_OVERRIDES uses a view.
     */
    LOCATION_OVERRIDES(APIEndpoint.LOCATION_OVERRIDES, TargetOverridesTable.INSTANCE),
    OPTION(APIEndpoint.OPTIONS, OptionsTable.INSTANCE),
    OPTION_ITEM(APIEndpoint.OPTION_ITEM, OptionItemsTable.INSTANCE),
    /**
     * Photo versions use ItemVersionsView, while VIDEO_VERSIONS below uses ItemVersionsTable.
     */
    PHOTO_VERSIONS(APIEndpoint.PHOTO_VERSION, ItemVersionsView.INSTANCE),
    POIS(APIEndpoint.POIS, PoisTable.INSTANCE),
    PPOIS(APIEndpoint.PPOIS, PpoisTable.INSTANCE),
    PREDEFINED_PROJECT(APIEndpoint.PREDEFINED_PROJECT, PredefinedProjectsFactory.INSTANCE),
    PRICE_CONFIGURATION(APIEndpoint.PRICE_CONFIGURATION, PriceConfigurationsFactory.INSTANCE),
    PRICE_CONFIGURATION_LINK(APIEndpoint.PRICE_CONFIGURATION_LINK, PriceConfigurationLinksFactory.INSTANCE),
    PRODUCT_SHEET_FIELD(APIEndpoint.PRODUCT_SHEET_FIELDS, ProductSheetFieldsFactory.INSTANCE),
    PRODUCT_TYPES(APIEndpoint.PRODUCT_TYPES, ProductTypesFactory.INSTANCE),
    SERVER_CAPTURES(APIEndpoint.SERVER_CAPTURES, ServerCapturesFactory.INSTANCE),
    SHADES(APIEndpoint.SHADES, ShadesFactory.INSTANCE),
    SHADE_CATEGORIES(APIEndpoint.SHADE_CATEGORIES, ShadeCategoriesFactory.INSTANCE),
    SHADE_CATEGORY_LINKS(APIEndpoint.SHADE_CATEGORY_LINKS, ShadeCategoryLinksFactory.INSTANCE),
    SHADE_TYPES(APIEndpoint.SHADE_TYPES, ShadeTypesFactory.INSTANCE),
    STRUCTURES(APIEndpoint.STRUCTURES, StructureCacheCreator.INSTANCE),
    /**
     * Several creators carry names unlike their constant, as TAGS, THEMES and TRENDS show; the
     * pairing as written is what callers get.
     */
    TAGS(APIEndpoint.TAGS, ProductCacheCreator.INSTANCE),
    TAG_LINKS(APIEndpoint.TAG_LINKS, TagLinksCacheCreator.INSTANCE),
    THEMES(APIEndpoint.THEMES, DressingThemeCacheCreator.INSTANCE),
    THEME_LINKS(APIEndpoint.THEME_LINKS, DressingThemeLinksCacheCreator.INSTANCE),
    TRENDS(APIEndpoint.TRENDS, DocumentLinksCacheCreator.INSTANCE),
    USER_INFOS(APIEndpoint.USER_INFOS, UserInfosCacheCreator.INSTANCE),
    VERSION(APIEndpoint.VERSION, VersionTable.INSTANCE),
    VIDEOS(APIEndpoint.VIDEOS, VideosTable.INSTANCE),
    VIDEO_VERSIONS(APIEndpoint.VIDEO_VERSIONS, ItemVersionsTable.INSTANCE),
    ZONES(APIEndpoint.ZONES, ZonesTable.INSTANCE),
    ZONE_LINKS(APIEndpoint.ZONE_LINKS, ZoneLinksTable.INSTANCE),
    ZONE_OVERRIDES(APIEndpoint.ZONE_OVERRIDES, TargetOverridesView.INSTANCE);

    private final APIEndpoint endpoint;
    /**
     * Held as a raw Function1, so callers cast both the argument they pass and the result they get
     * back.
     */
    private final kotlin.jvm.functions.Function1 creator;

    /**
     * Both values are stored as given, without null checks.
     */
    ApiEndpointType(final APIEndpoint endpoint, final kotlin.jvm.functions.Function1 creator) {
        this.endpoint = endpoint;
        this.creator = creator;
    }

    public final kotlin.jvm.functions.Function1 getCreator() {
        return creator;
    }

    public final APIEndpoint getEndpoint() {
        return endpoint;
    }
}
