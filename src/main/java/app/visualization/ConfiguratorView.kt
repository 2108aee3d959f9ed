package app.visualization

/** The material chooser's view holder, as its lazy view lookups name it. */
typealias ConfiguratorView = MaterialChooserHolder
