package app.list

/**
 * Something a fragment releases when it is destroyed.
 */
interface Disposable {
    fun dispose()
}
