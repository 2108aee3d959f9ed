package app.capture

import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.errors.InternalDataException
import app.functions.Mapper
import app.sqlquery.DataType
import app.sqlquery.ValuesBuilder
import app.util.CategoryQuery
import cache.Database
import com.badlogic.gdx.math.Vector3
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The environments of the saved projects, in the local database: the room configuration of a 3D
 * room project (project_room), the server capture of a precomputed photo project
 * (project_server_capture), and the user and white page captures (user_capture,
 * whitepage_capture, each with its mask file in user_capture_mask / whitepage_capture_mask).
 * Capture updates run one after the other on the background executor of [context].
 */
class CaptureUpdateManager(instance: DataLayer) : EntityWrapper(instance) {

    /** The executors that capture updates run on. */
    class Dependencies {
        @JvmField
        val executors = TaskExecutors()
    }

    class TaskExecutors {
        private val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()

        /** One background thread, so the updates of a capture are written in the order given. */
        fun background(): Executor = backgroundExecutor
    }

    @JvmField
    val context = Dependencies()

    val dependencies: Dependencies
        get() = context

    private fun database(): Database =
        instance.getRemoteApiAccess().getDatabaseService().getDatabase() as Database

    /** The environment tables, as the project repository reads them (this store). */
    fun getTable(): CaptureUpdateManager = this

    /** Links each project (first) to its room configuration (second); returns the new row ids. */
    fun insertRooms(links: List<CategoryQuery<*, *>>): List<Long> = insertLinks("project_room", "configuration_id", links)

    /** Links each project (first) to its server capture (second); returns the new row ids. */
    fun insertServerCaptures(links: List<CategoryQuery<*, *>>): List<Long> =
        insertLinks("project_server_capture", "capture_id", links)

    private fun insertLinks(table: String, column: String, links: List<CategoryQuery<*, *>>): List<Long> {
        val database = database()
        return links.map { link ->
            val values = ValuesBuilder()
            values.put("project_id", (link.first as Number).toLong())
            values.put(column, (link.second as Number).toLong())
            database.insert(table, values)
        }
    }

    /** The room configuration id of the project (column 0). */
    fun getRooms(projectId: Long): CursorWrapper =
        database().query(
            "SELECT configuration_id FROM project_room WHERE project_id = ? ORDER BY _id",
            arrayOf(projectId.toString()), DataType.LONG
        )

    /** The server capture id of the project (column 0). */
    fun getProjectCaptureRef(projectId: Long): CursorWrapper =
        database().query(
            "SELECT capture_id FROM project_server_capture WHERE project_id = ? ORDER BY _id",
            arrayOf(projectId.toString()), DataType.LONG
        )

    /**
     * Saves the captures of that type for the project: each gets a new row (and its id), with its
     * mask file when it has one.
     */
    fun saveCaptures(type: BaseCapture.CaptureType, captures: Collection<BaseCapture>, projectId: Long) {
        val database = database()
        for (capture in captures) {
            val values = captureValues(capture)
            values.put("project_id", projectId)
            capture.setId(database.insert(tableOf(type), values))
            saveMask(database, type, capture)
        }
    }

    /**
     * The saved captures of that type for the project, each made by [factory] and filled from its
     * row. A user capture project without any capture throws InternalDataException.
     */
    fun getCaptures(project: Project, type: BaseCapture.CaptureType, factory: Mapper): List<BaseCapture> {
        val table = tableOf(type)
        val captures = ArrayList<BaseCapture>()
        database().query(
            "SELECT c._id, c.photo, c.original_photo, c.description, c.position_x, c.position_y, c.position_z," +
                " c.direction_x, c.direction_y, c.direction_z, c.up_x, c.up_y, c.up_z, c.fov, m.mask_file" +
                " FROM $table c LEFT JOIN ${table}_mask m ON m.capture_id = c._id" +
                " WHERE c.project_id = ? ORDER BY c._id",
            arrayOf(project.id().toString()),
            DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING,
            DataType.FLOAT, DataType.FLOAT, DataType.FLOAT, DataType.FLOAT, DataType.FLOAT, DataType.FLOAT,
            DataType.FLOAT, DataType.FLOAT, DataType.FLOAT, DataType.FLOAT, DataType.STRING
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val capture = factory.apply(type) as BaseCapture
                capture.setId(cursor.getLong(0))
                capture.setPhoto(cursor.getStringOrNull(1))
                capture.setOriginalPhoto(cursor.getStringOrNull(2))
                capture.setDescription(cursor.getStringOrNull(3))
                capture.setOriginalCamera(
                    Vector3(cursor.getFloat(4), cursor.getFloat(5), cursor.getFloat(6)),
                    Vector3(cursor.getFloat(7), cursor.getFloat(8), cursor.getFloat(9)),
                    Vector3(cursor.getFloat(10), cursor.getFloat(11), cursor.getFloat(12))
                )
                capture.setFov(cursor.getFloat(13))
                cursor.getStringOrNull(14)?.let { capture.setMask(it) }
                captures.add(capture)
            }
        }
        if (type == BaseCapture.CaptureType.USER && captures.isEmpty()) {
            throw InternalDataException("Project ${project.id()} has no user capture")
        }
        return captures
    }

    /** Writes the listed changes of the saved capture (VERTICALITY: its camera). */
    fun updateCapture(capture: BaseCapture, vararg updateTypes: CaptureUpdateType) {
        if (capture.id() < 0) return
        val values = ValuesBuilder()
        for (updateType in updateTypes) {
            when (updateType) {
                CaptureUpdateType.VERTICALITY -> putCamera(values, capture)
            }
        }
        database().getDatabase().update(
            tableOf(capture.type()), Database.toContentValues(values), "_id = ?", arrayOf(capture.id().toString())
        )
    }

    private fun captureValues(capture: BaseCapture): ValuesBuilder {
        val values = ValuesBuilder()
        values.put("photo", capture.photo)
        values.put("original_photo", capture.originalPhoto)
        values.put("description", capture.description)
        putCamera(values, capture)
        values.put("fov", capture.fov.toDouble())
        return values
    }

    private fun putCamera(values: ValuesBuilder, capture: BaseCapture) {
        putVector(values, "position", capture.cameraPosition)
        putVector(values, "direction", capture.cameraDirection)
        putVector(values, "up", capture.cameraUp)
    }

    private fun putVector(values: ValuesBuilder, prefix: String, vector: Vector3) {
        values.put("${prefix}_x", vector.x.toDouble())
        values.put("${prefix}_y", vector.y.toDouble())
        values.put("${prefix}_z", vector.z.toDouble())
    }

    private fun saveMask(database: Database, type: BaseCapture.CaptureType, capture: BaseCapture) {
        val maskFile = capture.mask().maskAsImage ?: return
        val values = ValuesBuilder()
        values.put("capture_id", capture.id())
        values.put("mask_file", maskFile)
        database.insert(tableOf(type) + "_mask", values)
    }

    companion object {
        private fun tableOf(type: BaseCapture.CaptureType): String =
            if (type == BaseCapture.CaptureType.USER) "user_capture" else "whitepage_capture"

        /** Creates the environment tables that are missing. */
        @JvmStatic
        fun createTables(database: Database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS project_room (_id INTEGER PRIMARY KEY,project_id INTEGER,configuration_id INTEGER )")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS project_server_capture (_id INTEGER PRIMARY KEY,project_id INTEGER," +
                    "capture_id INTEGER )"
            )
            for (table in arrayOf("user_capture", "whitepage_capture")) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS $table (_id INTEGER PRIMARY KEY,project_id INTEGER,photo TEXT," +
                        "original_photo TEXT,description TEXT,position_x REAL,position_y REAL,position_z REAL," +
                        "direction_x REAL,direction_y REAL,direction_z REAL,up_x REAL,up_y REAL,up_z REAL,fov REAL )"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS ${table}_mask (_id INTEGER PRIMARY KEY,capture_id INTEGER,mask_file TEXT )"
                )
            }
        }

        /** Deletes the environment rows of the project: its room and server capture links, its captures and masks. */
        @JvmStatic
        fun deleteEnvironment(database: Database, projectId: Long) {
            val sqLite = database.getDatabase()
            val arguments = arrayOf(projectId.toString())
            sqLite.delete("project_room", "project_id = ?", arguments)
            sqLite.delete("project_server_capture", "project_id = ?", arguments)
            for (table in arrayOf("user_capture", "whitepage_capture")) {
                sqLite.delete(
                    "${table}_mask", "capture_id IN (SELECT _id FROM $table WHERE project_id = ?)", arguments
                )
                sqLite.delete(table, "project_id = ?", arguments)
            }
        }
    }
}
