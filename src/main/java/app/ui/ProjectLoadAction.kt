/*
 * Function object that calls getShadeCache, then adds the items as bookmarks and returns the
 * subscription. Success goes to onDone through BooleanCallbackRunnable tagged 0, and errors go to
 * AddBookmarksCallback.
 */
package app.ui

import app.bookmarks.BookmarkUseCase
import app.bootstrap.ServiceLocator

class ProjectLoadAction(
        private val items: ArrayList<*>,
        private val onDone: (success: Boolean) -> Unit,
        private val onError: (Throwable) -> Unit
) : () -> Any {
    override fun invoke(): Any {
        ServiceLocator.getShadeCache()
        return BookmarkUseCase.addBookmarks(items)
                .subscribe(
                        BooleanCallbackRunnable(0, onDone),
                        AddBookmarksCallback(onError)
                )
    }
}
