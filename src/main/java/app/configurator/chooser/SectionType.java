package app.configurator.chooser;

/**
 * Value object defining the different section of a list view and how they compare to each other.
 * <p>
 * Within a section, the order may not be the same as the order of the enum values.
 */
public enum SectionType {
  /* !!! Order here is only on "type". Entries within a single type may differ ! see [ChooserItem.compareWithinSection()] */
  CONFIGURABLE_TARGETS(/* baseOrder = */
      1),
  CONFIGURATION(/* baseOrder = */ 2),
  /**
   * Base order, not declaration order, decides sorting. MAIN_MENU (0) comes before
   * CONFIGURABLE_TARGETS (1) and CONFIGURATION (2).
   */
  MAIN_MENU(/* baseOrder = */ 0);

  private final int baseOrder;

  /**
   * Basic constructor.
   *
   * @param baseOrder defines the order between section-types.
   */
  SectionType(int baseOrder) {
    this.baseOrder = baseOrder;
  }

  public final int getBaseOrder() {
    return baseOrder;
  }
}
