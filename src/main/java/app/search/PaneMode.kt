/*
 * Defines the pane states, each with three display flags. Only LIST shows the list, only
 * DETAILS_FROM_LIST shows a back button, and only EMPTY has no content.
 */
package app.search

enum class PaneMode(
    val displayBackButton: Boolean,
    val displayList: Boolean,
    val hasContent: Boolean,
) {
    DETAILS_FROM_LIST(displayBackButton = true, displayList = false, hasContent = true),
    DETAILS_SINGLE(displayBackButton = false, displayList = false, hasContent = true),
    EMPTY(displayBackButton = false, displayList = false, hasContent = false),
    LIST(displayBackButton = false, displayList = true, hasContent = true);

    fun displayBackButton() = displayBackButton

    fun displayList() = displayList

    fun hasContent() = hasContent
}
