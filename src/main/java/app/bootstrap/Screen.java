package app.bootstrap;

/**
 * List of screens that can be required from the configurator.
 */
public enum Screen {
  /**
   * Passed as varargs to ConfiguratorView.openScreens, so one call can request several screens.
   */
  BOOKMARKS,
  CART,
  CATEGORY_CHILDREN,
  PART_CHOOSER_SELECTION,
  PRICE_CONFIGURABLE,
  PROJECTS,
  SETTINGS
}
