package app.visualization

/**
 * The buttons under the configurator's recap, by what they do.
 */
enum class RecapButtonType {
    /** Adds the selection to the cart. */
    ADD_TO_CART,

    /** Opens the cart. */
    DISPLAY_CART,

    /** Sends the selection through the main direct-send output. */
    SEND,

    /** Sends the selection through the secondary direct-send output. */
    SEND_ALT,

    /** Creates a project from the selection, or edits the open one. */
    EDIT;

    /**
     * The names the recap's pages give to the same buttons.
     */
    companion object {
        val DIRECT_SEND_MAIN = SEND
        val DIRECT_SEND_SECONDARY = SEND_ALT
        val PROJECT = EDIT
        val OPEN_CART = DISPLAY_CART
    }
}
