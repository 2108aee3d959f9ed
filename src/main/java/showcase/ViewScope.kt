package showcase

/**
 * The view content a fragment runs an action with, once its view exists.
 */
typealias ViewScope = BaseChooserHolder
