/*
 * Six project kinds, from NONE through SIMPLE_TEXT, with no attached data.
 */
package app.configsync;

public enum ProjectKind {
    NONE,
    CUSTOMER_PROJECT,
    FURNITURES,
    FURNITURE_THEMES,
    SHADE_ORIENTED,
    SIMPLE_TEXT
}
