package app.ui

/**
 * The label types, under the name the cart summary uses.
 */
typealias ButtonType = SendLabelType
