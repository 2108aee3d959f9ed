package app.model.listing

/**
 * What the parametric selection does once the user confirms it.
 */
enum class ParametricEndAction {
    ADD_TO_CART,
    VISUALIZE,
    DISPLAY_CATEGORY,
}
