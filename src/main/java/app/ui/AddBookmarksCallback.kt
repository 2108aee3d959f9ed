package app.ui

import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands the error of a change of the bookmarks (addBookmarks) to onError.
 */
class AddBookmarksCallback(private val onError: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) = onError(error)
}
