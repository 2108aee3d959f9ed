package app.items

/** The work that shows the items a chooser prepared, run once they are ready. */
typealias PreparedItems = () -> Unit
