package app.recap

/** What the recap shows (the list, one configuration, nothing), as its updater names [app.search.PaneMode]. */
typealias RecapMode = app.search.PaneMode
