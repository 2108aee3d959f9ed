package app.configurator.actions

/**
 * Keys of the configurator's loads in the controller's subscriptions: a new load of a kind
 * replaces the one running, and clearing the model disposes both.
 */
enum class OpeningMode {
    /** The download of the models of a selection. */
    MODELS,

    /** The download of the parts chosen for a configuration. */
    PARTS,
}
