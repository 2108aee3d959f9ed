/*
 * Each constant pairs a screen with the ControllerKey of the controller that drives it and a flag
 * for whether it lives in a drawer. Many screens share a key: ten share CATALOG, so code that
 * switches on key() handles CATALOG_IN_DRAWER the same way as CATALOG_IN_ACTIVITY. Only six
 * constants have the drawer flag set: BOOKMARKS_IN_DRAWER, CATALOG_IN_DRAWER,
 * CATALOG_SEARCH_IN_DRAWER, DATASHEET_IN_DRAWER, DATASHEET_SEARCH_IN_DRAWER and
 * PROJECTS_IN_DRAWER.
 */
package app.search;

public enum Screen {
    ALBUM(ControllerKey.ALBUM , false),
    BARCODES(ControllerKey.BARCODES, false),
    BOOKMARKS_IN_ACTIVITY(ControllerKey.BOOKMARKS, false),
    BOOKMARKS_IN_DRAWER(ControllerKey.BOOKMARKS, true),
    BOOKMARKS_IN_VISUALIZATION(ControllerKey.CATALOG, false),
    CART_IN_ACTIVITY(ControllerKey.CART, false),
    CATALOG_IN_ACTIVITY(ControllerKey.CATALOG, false),
    CATALOG_IN_DRAWER(ControllerKey.CATALOG, true),
    CATALOG_SEARCH_IN_DRAWER(ControllerKey.CATALOG, true),
    CATALOG_IN_HOME_PRIMARY(ControllerKey.CATALOG, false),
    CATALOG_IN_HOME_SECONDARY(ControllerKey.CATALOG, false),
    CATALOG_IN_VISUALIZATION(ControllerKey.CATALOG, false),
    CATALOG_DATASHEET_IN_VISUALIZATION(ControllerKey.CATALOG, false),
    CATALOG_REPLACEMENT_IN_VISUALIZATION(ControllerKey.CATALOG, false),
    COLLECTION_IN_VISUALIZATION(ControllerKey.CATALOG, false),
    CHOOSER_ACCESSORIES(ControllerKey.CHOOSER_ACCESSORIES, false),
    CHOOSER_SHADES(ControllerKey.CHOOSER_SHADES, false),
    CHOOSER_TARGETS(ControllerKey.CHOOSER_TARGETS, false),
    CHOOSER_THEMES(ControllerKey.CHOOSER_THEMES, false),
    DATASHEET_IN_ACTIVITY(ControllerKey.DATASHEET, false),
    DATASHEET_IN_DRAWER(ControllerKey.DATASHEET, true),
    DATASHEET_SEARCH_IN_DRAWER(ControllerKey.DATASHEET, true),
    DATASHEET_IN_VISUALIZATION(ControllerKey.DATASHEET, false),
    DATASHEET_REPLACEMENT_IN_VISUALIZATION(ControllerKey.DATASHEET, false),
    MULTI_CATALOG_DATASHEET_IN_VISUALIZATION(ControllerKey.MULTI_CATALOG, false),
    MULTI_CATALOG_IN_VISUALIZATION(ControllerKey.MULTI_CATALOG, false),
    MULTI_CATALOG_REPLACEMENT_IN_VISUALIZATION(ControllerKey.MULTI_CATALOG, false),
    RECAP_CART(ControllerKey.RECAP, false),
    RECAP_ALL(ControllerKey.RECAP, false),
    HOME(ControllerKey.HOME, false),
    PROJECTS_IN_ACTIVITY(ControllerKey.PROJECTS, false),
    PROJECTS_IN_DRAWER(ControllerKey.PROJECTS, true),
    SENDER_IN_ACTIVITY(ControllerKey.SENDER, false),
    SETTINGS_IN_ACTIVITY(ControllerKey.SETTINGS, false),
    SETTINGS_IN_VISUALIZATION(ControllerKey.SETTINGS, false),
    VISUALIZATION(ControllerKey.VISUALIZATION, false),
    ;

    private final boolean isInDrawer;

    private final ControllerKey controllerKey;

    Screen(ControllerKey controllerKey, boolean isInDrawer) {
        this.controllerKey = controllerKey;
        this.isInDrawer = isInDrawer;
    }

    /**
     * True only for the six drawer constants; the drawer flag is what tells apart screens that
     * share a key, such as DATASHEET_IN_ACTIVITY and DATASHEET_IN_DRAWER.
     */
    public final boolean isInDrawer() {
        return isInDrawer;
    }

    /**
     * The controller key, which is not unique to one screen.
     */
    public final ControllerKey key() {
        return controllerKey;
    }
}
