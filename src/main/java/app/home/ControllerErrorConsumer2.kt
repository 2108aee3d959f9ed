package app.home

/**
 * Shows the error of a cart load on the cart screen's activity.
 */
typealias ControllerErrorConsumer2 = CartErrorConsumer
