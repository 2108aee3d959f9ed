package app.list

/**
 * The factory of recycler builders (RecyclerBuilder's companion), by the name its callers import.
 */
typealias RecyclerFactory = RecyclerBuilder.RecyclerFactory
