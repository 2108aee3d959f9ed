package app.visualization

/** The screenshot panel's view holder, as its lazy view lookups name it. */
typealias ScreenshotViews = PanelViewHolder
