package recycler

/**
 * The factory of recycler builders, as the recap's lists name it.
 */
typealias RecyclerSetup = app.list.RecyclerBuilder
