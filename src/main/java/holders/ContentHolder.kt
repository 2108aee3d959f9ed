package holders

/** The views of a screen's content. */
typealias ContentHolder = showcase.BaseChooserHolder
