/*
 * Enumerates the three chooser categories: accessories, shades and themes.
 */
package app.dorraren;

public enum ChooserCategory {
    ACCESSORIES,
    SHADES,
    THEMES
}
