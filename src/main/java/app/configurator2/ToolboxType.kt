/*
 * Lists the toolboxes the presenter can show, each with three mutable flags that callers read to
 * decide closing behaviour and layout.
 */
package app.configurator2

enum class ToolboxType(
    var closeOnFurnitureChange: Boolean,
    var closeOnInternalEmptyClic: Boolean,
    var isFullscreen: Boolean
) {
    NO_TOOLBOX(false, false, false),
    CATALOG(true, false, true),
    CATALOG_REPLACE(true, false, true),
    CONFIGURATION(true, true, false),
    DATASHEET(true, false, true),
    POII(true, true, false),
    RECAP(true, false, true),
    RECAP_CART(true, false, true),
    SETTINGS(true, false, false),
    /**
     * Apart from NO_TOOLBOX, this is the only entry with closeOnFurnitureChange set to false.
     */
    SCREENSHOTATOR_TOOLS(false, true, false),
    SHADE_CATEGORY_CHOOSER(true, true, true),
    VIDEOS(true, false, true)
}
