package recap;

/**
 * The kinds of row of a recap list: an item of the configuration (a part or a chooser), or the
 * empty row shown when there is none.
 */
public enum RecapItemType {
    CART_ITEM,
    EMPTY
}
