package app.visualization

/** The configurator's top bar, as its lazy view lookups name it. */
typealias TopBar = VisualizationTopBar
