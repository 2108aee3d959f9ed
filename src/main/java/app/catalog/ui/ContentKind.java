/*
 * A content kind enum whose only constant is DATA.
 */
package app.catalog.ui;

public enum ContentKind {
    DATA
}
