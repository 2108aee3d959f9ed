package backpress

/** A screen that can take the back press; true when it did. */
interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
