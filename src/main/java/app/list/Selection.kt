package app.list

/** Shows which rows of a list are selected. */
typealias Selection = selectionlist.SelectionTracker

/** How many rows of a list may be selected at once. */
typealias SelectionMode = selectionlist.SelectionMode
