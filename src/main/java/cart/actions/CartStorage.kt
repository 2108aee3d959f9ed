package cart.actions

import app.data.CursorWrapper
import app.data.DataLayer
import app.data.TableType
import app.project2.ProjectRepository
import app.sqlquery.DataType
import app.sqlquery.Sql
import app.sqlquery.SqlBuilder
import cache.Database
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.FlowableEmitter

/**
 * The cart: one row per item, with the saved configuration it shows, its quantity and the project
 * it belongs to, in the cart table of the local database.
 */
class CartStorage(private val container: StorageContainer) {

    /**
     * Runs each posted action at once, in a transaction, so that what follows a post sees its
     * changes.
     */
    class ActionBus(private val storage: CartStorage) {
        fun post(action: () -> Unit) = storage.runInTransaction(action)
    }

    val bus = ActionBus(this)

    /** The local database; it must be open. */
    val connection: Database
        get() = container.connection as Database

    fun createTables() {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS cart (_id INTEGER PRIMARY KEY,similarity_hashcode INTEGER," +
                "configuration_id INTEGER,quantity INTEGER,linked_project INTEGER )"
        )
    }

    /** Runs action in one transaction of the local database. */
    fun runInTransaction(action: () -> Unit) {
        container.execute(action)
    }

    /** Removes every item of the cart. */
    fun clearCart(): Completable = Completable.fromAction {
        runInTransaction { connection.delete("cart", null) }
    }

    /**
     * Removes the items showing these saved configurations.
     */
    fun deleteConfigurations(configurationIds: List<Long>): Completable = Completable.fromAction {
        runInTransaction { connection.delete("cart", Sql.inClause("cart", "configuration_id", configurationIds)) }
    }

    /** Emits a recap of every item of the cart, then completes. */
    fun loadAll(emitter: FlowableEmitter<Any>) = emitRecaps(emitter, null)

    /** Emits a recap of every item of the project, then completes. */
    fun loadProjectEntries(projectId: Long, emitter: FlowableEmitter<Any>) = emitRecaps(emitter, projectId)

    private fun emitRecaps(emitter: FlowableEmitter<Any>, projectId: Long?) {
        val query = SqlBuilder.create(60).apply {
            select("cart", false)
            from("cart")
            projectId?.let { whereEquals(it, "cart", "linked_project") }
        }.toString()
        try {
            connection.query(query, *COLUMN_TYPES).use { cursor ->
                // One cache for the whole query, so each project is loaded once.
                val projects = LinkedHashMap<Long, Project?>()
                while (!emitter.isCancelled && cursor.moveToNext()) {
                    readProjectRecap(cursor, projects)?.let { emitter.onNext(it) }
                }
            }
            if (!emitter.isCancelled) emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    companion object {
        /** The cart columns in table order: _id, similarity_hashcode, configuration_id, quantity, linked_project. */
        private val COLUMN_TYPES = arrayOf(DataType.LONG, DataType.INT, DataType.LONG, DataType.INT, DataType.LONG)

        /**
         * The recap of the cart row under the cursor, or null when its project or its configuration
         * no longer exists. projects caches the projects already loaded, by id.
         */
        @JvmStatic
        fun readProjectRecap(cursor: CursorWrapper, projects: MutableMap<Long, Project?>): ProjectRecapView? {
            val projectId = cursor.getLong(4)
            val project = if (projects.containsKey(projectId)) {
                projects[projectId]
            } else {
                val repository = DataLayer.instance!!.getOrCreateData(TableType.PROJECTS) as ProjectRepository
                repository.loadProject(projectId).also { projects[projectId] = it }
            } ?: return null
            val configurationId = cursor.getLong(2)
            val configuration = project.allConfigurations().firstOrNull { it.id == configurationId } ?: return null
            return ProjectRecapView(configuration, project, cursor.getInt(3))
        }
    }
}
