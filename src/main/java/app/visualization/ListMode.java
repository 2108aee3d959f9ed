package app.visualization;

/**
 * Enum of the different list modes.
 */
public enum ListMode {
    /**
     * ALL_MODE and CART_MODE are the only values callers must handle.
     */
    ALL_MODE, CART_MODE
}
