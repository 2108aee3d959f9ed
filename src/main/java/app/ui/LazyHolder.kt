/*
 * Holds an initializer that defaults to EmptyStateFactory, and a volatile value slot.
 */
package app.ui

internal class LazyHolder private constructor() {

    private var initializer: () -> Any = EmptyStateFactory

    @Volatile
    private var value: Any? = null
}
