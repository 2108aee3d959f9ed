package app.project2

import cart.actions.StorageContainer
import storage.ClientHolder

/**
 * The local database as the data layer's stores use it: its transactions and its preferences.
 * ClientHolder.instance must be set and the local database open.
 */
internal object AppContext {
    fun database(): LocalStore = LocalStore(ClientHolder.instance!!.storage)

    class LocalStore(private val container: StorageContainer) {
        /** Runs action in one transaction of the local database. */
        fun runInTransaction(action: () -> Unit) {
            container.execute(action)
        }

        fun preferencesDao(): PreferencesDao = PreferencesDao(container)
    }
}
