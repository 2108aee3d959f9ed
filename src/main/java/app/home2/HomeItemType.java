/*
 * Kinds of home item; FURNITURE is the only one.
 */
package app.home2;

public enum HomeItemType {
    FURNITURE
}
