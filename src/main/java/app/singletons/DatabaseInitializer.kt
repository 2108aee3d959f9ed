package app.singletons

import editor.flow.EditorStatesSource

/** Makes the results source of the app, once, for [DatabaseHolder.databaseHolder]. */
object DatabaseInitializer : () -> Database {
    override fun invoke(): Database = EditorStatesSource()
}
