/*
 * Lists what a chooser targets, each constant fixing four flags: config point or in-app
 * configuration (never both), and whether shades and accessories are included.
 */
package app.configurator2

enum class ConfigTarget(
    val usesConfigPoint: Boolean,
    val usesInAppConfig: Boolean,
    val includeShades: Boolean,
    val includeAccessories: Boolean
) {
    TARGET_CONFIG_POINT(
        true,
        false,
        true,
        true
    ),
    TARGET_CONFIG_POINT_ACCESSORIES(
        true,
        false,
        false,
        true
    ),
    TARGET_CONFIG_POINT_SHADES(
        true,
        false,
        true,
        false
    ),
    TARGET_IN_APP_CONFIG(
        false,
        true,
        true,
        true
    ),
    TARGET_ACCESSORIES_IN_APP_CONFIG(
        false,
        true,
        false,
        true
    ),
    TARGET_SHADES_IN_APP_CONFIG(
        false,
        true,
        true,
        false
    ),
    /**
     * This is the only entry that uses neither a config point nor in-app configuration, while
     * including both shades and accessories.
     */
    TARGET_THEMES(
        false,
        false,
        true,
        true
    );
}
