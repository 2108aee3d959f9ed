/*
 * Kinds of list rows; each Item subclass constructor passes one to Item.
 */
package app.ui.items;

public enum ItemType {
    BUTTONS,
    BUTTON_WITH_LABEL,
    DECIMAL,
    EDIT_TEXT,
    EMPTY,
    TALREREL,
    LICENSE,
    SEPARATOR,
    SLIDER,
    SPINNER,
    SUBTITLE,
    SWITCH,
    TEXT_VALUE,
    TITLE
}
