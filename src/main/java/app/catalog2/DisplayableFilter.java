/*
 * The choice given to FurnitureData.getFurnitures: every furniture, or only the displayable ones.
 */
package app.catalog2;

public enum DisplayableFilter {
    ALL,
    ONLY_DISPLAYABLE
}
