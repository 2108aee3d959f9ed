package app.configurator.furniture

/**
 * Which products a report or load covers. ALL_ entries set allProducts, CURRENT_ entries work on
 * the current product, DRIVER_ entries set usesDriver; the other flags narrow the subject.
 */
enum class ReportOptions(
    /** Reports on all the products in turn  */
    val allProducts: Boolean = false,
    /** Reports on accessories  */
    val forAccessories: Boolean = false,
    /** Reports on level 1 accessories  */
    val forLevel1Accessories: Boolean = false,
    /** Reports on pairs of modules  */
    val forModulesPairing: Boolean = false,
    /** Reports on all possibilities of the furniture  */
    val forPossibilities: Boolean = false,
    /** Reports on themes only  */
    val forThemes: Boolean = false,
    /** Whether the report is detailed  */
    val isDetailed: Boolean = false,
    /** Whether to run from the driver  */
    val usesDriver: Boolean = false,
) {
    ALL_ACCESSORIES(allProducts = true, forAccessories = true),
    ALL_LEVEL_1_ACCESSORIES(allProducts = true, forLevel1Accessories = true),
    ALL_FURNITURES(allProducts = true),
    ALL_FURNITURES_DETAILED(allProducts = true, isDetailed = true),
    ALL_FURNITURE_THEMES(allProducts = true, forThemes = true),
    ALL_POSSIBILITIES(allProducts = true, forPossibilities = true),
    ALL_POSSIBILITIES_COMBINATORICS(allProducts = true, forPossibilities = true, isDetailed = true),

    /**
     * Work on the current product, assumed to be accessory.
     */
    CURRENT_ACCESSORIES(forAccessories = true),

    /**
     * Work on the current product, assumed to be furniture.
     */
    CURRENT_FURNITURE,
    CURRENT_FURNITURE_DETAILED(isDetailed = true),

    // Themes of the current furniture
    CURRENT_FURNITURE_THEMES(forThemes = true),
    CURRENT_LEVEL_1_ACCESSORIES(forLevel1Accessories = true),
    CURRENT_POSSIBILITIES(forPossibilities = true),
    CURRENT_POSSIBILITIES_COMBINATORICS(forPossibilities = true, isDetailed = true),

    // Drivers
    DRIVER_ACCESSORIES(forAccessories = true, usesDriver = true),
    DRIVER_FURNITURE(usesDriver = true),
    DRIVER_FURNITURE_DETAILED(isDetailed = true, usesDriver = true),
    /**
     * The only scope that sets forModulesPairing, so module pairing is reachable only through the
     * driver.
     */
    DRIVER_MODULES_PAIRING(usesDriver = true, forModulesPairing = true),
    /**
     * Unlike CURRENT_POSSIBILITIES, this driver scope is always detailed.
     */
    DRIVER_POSSIBILITIES(isDetailed = true, forPossibilities = true, usesDriver = true),
    DRIVER_THEMES(forThemes = true, usesDriver = true),
    ;
}

/** Which products a load or report covers, as the loaders name the report options. */
typealias ProductScope = ReportOptions
