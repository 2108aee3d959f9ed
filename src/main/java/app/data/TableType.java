/*
 * Associates each table constant with a factory singleton, held as a Kotlin Function1 and exposed
 * through getCreator. Callers get a table's factory from its constant rather than from a separate
 * lookup. Because Function1 is used raw, invoke's argument and result are typed only as Object
 * wherever the creator is called.
 */
package app.data;

import kotlin.jvm.functions.Function1;

public enum TableType {
  ACCESSORIES(AccessoryDataFactory.INSTANCE),
  ACCESSORY_CATEGORIES(AccessoryCategoryDataFactory.INSTANCE),
  ANALYTICS(AnalyticsDataFactory.INSTANCE),
  ASSEMBLY_THEMES(AssemblyThemeDataFactory.INSTANCE),
  ASSEMBLY_THEME_LINKS(GroupDataFactory.INSTANCE),
  ASSEMBLY_LOCATIONS(CategoryLinkDataFactory.INSTANCE),
  CATALOGS(CatalogDataFactory.INSTANCE),
  CATEGORIES(CategoryDataFactory.INSTANCE),
  COLLECTIONS(SizeDataFactory.INSTANCE),
  CONFIGURATIONS(ConfigurationDataFactory.INSTANCE),
  DOCUMENTS(DocumentDataFactory.INSTANCE),
  DRESSING_THEMES(DressingThemeDataFactory.INSTANCE),
  DRESSING_THEME_LINKS(ProductDataFactory.INSTANCE),
  DYNAMIC_FIELD_LINKS(MaterialDataFactory.INSTANCE),
  ENVIRONMENTS(EnvironmentDataFactory.INSTANCE),
  FURNITURES(FurnitureDataFactory.INSTANCE),
  FURNITURE_VARIANT_LINKS(SceneDataFactory.INSTANCE),
  FURNITURE_VIDEO_LINKS(ShadowDataFactory.INSTANCE),
  ITEM_VERSIONS(SettingsDataFactory.INSTANCE),
  LANGS(ProjectDataFactory.INSTANCE),
  LOCAL_TAGS(LocalTagDataFactory.INSTANCE),
  OPTIONS(OptionDataFactory.INSTANCE),
  OPTION_ITEMS(PriceDataFactory.INSTANCE),
  PREDEFINED_PROJECT(PreviewDataFactory.INSTANCE),
  PREFERENCES(PreferencesDataFactory.INSTANCE),
  PRICE_CONFIGURATIONS(SearchDataFactory.INSTANCE),
  PRICE_CONFIGURATION_LINKS(PriceConfigurationLinkDataFactory.INSTANCE),
  PRODUCT_SHEET_FIELDS(ProductSheetFieldDataFactory.INSTANCE),
  PRODUCT_TYPES(ProductTypeDataFactory.INSTANCE),
  PROJECTS(ProjectsDataFactory.INSTANCE),
  SERVER_CAPTURES(ServerCaptureDataFactory.INSTANCE),
  SHADES(ShadeDataFactory.INSTANCE),
  SHADE_CATEGORIES(HistoryDataFactory.INSTANCE),
  SHADE_TYPES(ImageDataFactory.INSTANCE),
  STRUCTURES(StructureDataFactory.INSTANCE),
  TAGS(TagDataFactory.INSTANCE),
  TARGET_OVERRIDES(ModelDataFactory.INSTANCE),
  USER_INFOS(UserInfosDataFactory.INSTANCE),
  VERSION(VersionDataFactory.INSTANCE),
  ZONE_LINKS(ViewDataFactory.INSTANCE),
  /**
   * Declaration order sets ordinal() and the order of values(). Inserting or reordering a constant
   * shifts the ordinals of the constants after it.
   */
  ZONES(ThemeDataFactory.INSTANCE);

  /**
   * Fixed per constant at class initialisation. The same singleton is returned on every getCreator
   * call.
   */
  private final Function1 creator;

  TableType(final Function1 creator) {
    this.creator = creator;
  }

  public final Function1 getCreator() {
    return this.creator;
  }
}
