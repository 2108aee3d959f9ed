/*
 * Three kinds of menu entry: category child, footer link and footer text.
 */
package com.talrerel.osmose.android.adapters;

public enum MenuItemType {
    CATEGORY_CHILD,
    FOOTER_LINK,
    FOOTER_TEXT
}
