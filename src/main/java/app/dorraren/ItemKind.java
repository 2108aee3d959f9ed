/*
 * Enumerates three item kinds: accessory, configuration and structure.
 */
package app.dorraren;

public enum ItemKind {
    ACCESSORY,
    CONFIGURATION,
    STRUCTURE
}
