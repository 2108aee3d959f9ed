/*
 * Lists the deep-link destinations, each paired with the string kept in uriValue; NOT_RECOGNIZED
 * carries "default".
 */
package app.ui;

public enum DeepLinkTarget {
    NOT_RECOGNIZED("default"),
    CATEGORY_OPENING("category_opening"),
    DATASHEET_OPENING("datasheet_opening"),
    FURNITURE_OPENING("furniture_opening"),
    HOME_OPENING("home_opening"),
    PROJECT_CODE("project_code");

    public static final EmptyMarker Companion = new EmptyMarker();
    final String uriValue;

    DeepLinkTarget(String str) {
        this.uriValue = str;
    }
}
