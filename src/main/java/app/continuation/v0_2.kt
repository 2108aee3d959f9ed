package app.continuation

/** Keys of the app's analytics jobs on the controller's job queue. */
object v0_2 {
    /** The key of the category selection tracking jobs. */
    @JvmField
    val a: Any = "analytics.category_selection"
}
