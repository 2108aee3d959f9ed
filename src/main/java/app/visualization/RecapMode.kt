package app.visualization

/**
 * Which buttons the configurator's recap offers.
 */
enum class RecapMode {
    /** The direct sends and the project action (create or edit a project). */
    NORMAL_WITH_PROJECT_ACTION,

    /** Add to cart and open the cart. */
    VISIO_MODE,
}
