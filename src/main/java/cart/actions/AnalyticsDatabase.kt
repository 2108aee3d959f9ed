package cart.actions

import app.data.CursorWrapper
import app.project2.LocalProjectStore
import app.services.DatabaseService
import app.services.ProjectSearchService
import app.sqlquery.DataType
import app.tables.LocalTagTable
import cache.Database
import com.talrerel.osmose.core.model.interfaces.Taggable
import com.talrerel.osmose.core.model.objects.runtime.LocalTag
import storage.Connection

/**
 * The services of the local database (local_database.db): its saved projects, the local tags and
 * their links to the tagged items, the analytics events kept until sent. The connection is the one the storage container was given when
 * the database opened.
 */
open class AnalyticsDatabase(private val container: StorageContainer) : DatabaseService, AnalyticsClient, LocalTagTable {
    private val projects = LocalProjectStore(this)

    override fun getDatabase(): Connection =
        container.connection ?: throw IllegalStateException("The local database is not open")

    override fun getProjectCache(): ProjectSearchService = projects

    /** The analytics events kept until they are sent (the analytics table). */
    override fun getTable(): AnalyticsClientImpl = AnalyticsClientImpl(getDatabase() as Database)

    /**
     * With a tag: the stored tag of the same name and category (its id in column 1). Without one:
     * the tags linked to the items of that type whose ids are given. Columns: 0 the tagged item's
     * id (-1 for the tag lookup), 1 the tag id, 2 its name, 3 its category.
     */
    fun query(tag: LocalTag?, type: Taggable.TaggableType?, taggableIds: Collection<*>): CursorWrapper {
        val database = getDatabase() as Database
        if (tag != null) {
            return database.query(
                "SELECT -1, _id, name, category FROM local_tag WHERE name = ? AND category = ?",
                arrayOf(tag.name(), tag.category()),
                DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING
            )
        }
        val ids = taggableIds.map { (it as Number).toLong().toString() }
        val placeholders = ids.joinToString(",") { "?" }
        val arguments = ArrayList<String>()
        arguments.add(type?.dbValue ?: "")
        arguments.addAll(ids)
        return database.query(
            "SELECT l.taggable_id, t._id, t.name, t.category FROM local_tag_link l" +
                " JOIN local_tag t ON t._id = l.tag_id" +
                " WHERE l.taggable_type = ? AND l.taggable_id IN ($placeholders) ORDER BY l._id",
            arguments.toTypedArray(),
            DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING
        )
    }

    /**
     * Every stored tag linked to at least one item of that type, each once, by name. Columns: 0
     * the tag id, 1 its name, 2 its category.
     */
    fun queryTagsOfType(type: Taggable.TaggableType): CursorWrapper =
        (getDatabase() as Database).query(
            "SELECT DISTINCT t._id, t.name, t.category FROM local_tag t JOIN local_tag_link l ON l.tag_id = t._id" +
                " WHERE l.taggable_type = ? ORDER BY t.name",
            arrayOf(type.dbValue),
            DataType.LONG, DataType.STRING, DataType.STRING
        )

    /** Creates the missing tables: local tags, analytics events, projects and their environments. */
    fun createTables() {
        val connection = getDatabase()
        connection.execSQL("CREATE TABLE IF NOT EXISTS local_tag (_id INTEGER PRIMARY KEY,name TEXT,category TEXT )")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS local_tag_link (_id INTEGER PRIMARY KEY,taggable_type TEXT," +
                "taggable_id INTEGER,tag_id INTEGER )"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS analytics (_id INTEGER PRIMARY KEY,timestamp INTEGER,action TEXT," +
                "c_id INTEGER,f_id INTEGER,f_ref TEXT,f_c_ref TEXT )"
        )
        projects.createTables()
        app.capture.CaptureUpdateManager.createTables(connection as Database)
    }
}
