/*
 * Sections used as map keys by TagAdaptersBuilder and by TagSectionSwitchMap.
 */
package app.ui;

public enum TagSection {
    CUSTOMER,
    LOGIN,
    NAME,
    TAGS
}
