package app.project2

import app.data.CursorWrapper
import app.services.ProjectSearchService
import app.sqlquery.DataType
import app.sqlquery.ValuesBuilder
import cache.Database
import cart.actions.AnalyticsDatabase
import com.talrerel.osmose.core.model.enums.project.ProjectSorting
import com.talrerel.osmose.core.model.enums.project.SearchField
import com.talrerel.osmose.core.model.interfaces.Taggable
import com.talrerel.osmose.core.model.objects.runtime.ItemSorting
import com.talrerel.osmose.core.model.objects.runtime.LocalTag
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch
import java.util.Date

/**
 * The projects saved on the device, in the local database: one row of the project table per
 * project (name, last update date, environment type, screenshot, whether the user saved it) and
 * its configurations in project_configuration. Project rows read as ProjectRepository.fromCursor
 * expects them: 0 id, 1 name, 2 date, 3 environment type, 4 photo.
 */
class LocalProjectStore(private val service: AnalyticsDatabase) : ProjectSearchService {
    private fun database(): Database = service.getDatabase() as Database

    fun createTables() {
        val database = database()
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS project (_id INTEGER PRIMARY KEY,name TEXT,date TEXT," +
                "environment_type TEXT,project_photo TEXT,saved_for_user BOOLEAN )"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS project_configuration (_id INTEGER PRIMARY KEY,project_id INTEGER," +
                "configuration_id INTEGER )"
        )
    }

    private fun projectValues(project: Project): ValuesBuilder {
        val values = ValuesBuilder()
        values.put("name", project.name() ?: "")
        values.put("date", com.bumptech.glide.d_2.J(project.lastUpdateDate ?: Date()))
        values.put("environment_type", project.environment().type().serverValue())
        values.put("project_photo", project.photo())
        return values
    }

    /**
     * Deletes the project with this id: its configuration links, its tag links, its environment
     * (room, server capture, captures) and its row.
     * Returns the number of project rows deleted.
     */
    override fun getProjectIdOf(id: Long): Long {
        val sqLite = database().getDatabase()
        val arguments = arrayOf(id.toString())
        var deleted = 0
        database().runInTransaction {
            sqLite.delete("project_configuration", "project_id = ?", arguments)
            sqLite.delete(
                "local_tag_link", "taggable_type = ? AND taggable_id = ?",
                arrayOf(Taggable.TaggableType.PROJECT.dbValue, id.toString())
            )
            app.capture.CaptureUpdateManager.deleteEnvironment(database(), id)
            deleted = sqLite.delete("project", "_id = ?", arguments)
        }
        return deleted.toLong()
    }

    /** Makes the configurations of the project exactly those listed (ids), in their order. */
    override fun setProjectMembers(id: Long, list: List<*>) {
        database().getDatabase().delete("project_configuration", "project_id = ?", arrayOf(id.toString()))
        addProjectMembers(id, list)
    }

    override fun addProjectMembers(id: Long, list: List<*>) {
        val database = database()
        for (configurationId in list) {
            if (configurationId == null) continue
            val values = ValuesBuilder()
            values.put("project_id", id)
            values.put("configuration_id", (configurationId as Number).toLong())
            database.insert("project_configuration", values)
        }
    }

    /** Writes the project's name, date, environment type and screenshot to its row. */
    override fun saveProject(project: Project) {
        database().getDatabase().update(
            "project", Database.toContentValues(projectValues(project)), "_id = ?",
            arrayOf(project.id().toString())
        )
    }

    /** The (configuration id, project id) links of the listed projects. */
    override fun searchProjects(set: Set<Long>): CursorWrapper {
        val ids = set.map { it.toString() }
        return database().query(
            "SELECT configuration_id, project_id FROM project_configuration WHERE project_id IN (" +
                ids.joinToString(",") { "?" } + ") ORDER BY _id",
            ids.toTypedArray(), DataType.LONG, DataType.LONG
        )
    }

    /** The ids of the projects that the user saved (flag) or not. */
    override fun searchProjectsByVisibility(flag: Boolean): CursorWrapper =
        database().query(
            "SELECT _id FROM project WHERE saved_for_user = ? ORDER BY _id",
            arrayOf(if (flag) "1" else "0"), DataType.LONG
        )

    override fun setProjectItems(id: Long, arrayList: ArrayList<*>) {
        setProjectMembers(id, arrayList)
    }

    /** The rows of the projects kept without a user save (the current work). */
    override fun getCurrentProjects(): CursorWrapper =
        database().query(
            "SELECT _id, name, date, environment_type, project_photo FROM project WHERE saved_for_user = 0" +
                " ORDER BY date DESC",
            arrayOf(), DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING
        )

    /**
     * The project rows: only those the user saved when [flag], only the project [id] when given,
     * and only those matching the text fields of [projectSearch] (name, customer, user login and
     * custom tags; the price is checked on the loaded projects). The newest come first.
     */
    override fun resultsFor(flag: Boolean, secondFlag: Boolean, id: Long?, projectSearch: ProjectSearch?): CursorWrapper {
        val where = ArrayList<String>()
        val arguments = ArrayList<String>()
        if (flag) {
            where.add("p.saved_for_user = 1")
        }
        if (id != null) {
            where.add("p._id = ?")
            arguments.add(id.toString())
        }
        if (projectSearch != null) {
            for (field in projectSearch.activatedPredefinedFields()) {
                val text = field.textMainValue ?: continue
                val category = when (field.predefined) {
                    SearchField.NAME -> {
                        where.add("p.name LIKE ?")
                        arguments.add("%$text%")
                        null
                    }
                    SearchField.CUSTOMER -> LocalTag.ProjectTagCategory.CUSTOMER_NAME
                    SearchField.USER_LOGIN -> LocalTag.ProjectTagCategory.USER_LOGIN
                    SearchField.CUSTOM_TAGS -> LocalTag.ProjectTagCategory.CUSTOM
                    else -> null
                }
                if (category != null) {
                    where.add(
                        "EXISTS (SELECT 1 FROM local_tag_link l JOIN local_tag t ON t._id = l.tag_id" +
                            " WHERE l.taggable_type = ? AND l.taggable_id = p._id AND t.category = ? AND t.name LIKE ?)"
                    )
                    arguments.add(Taggable.TaggableType.PROJECT.dbValue)
                    arguments.add(category.dbValue)
                    arguments.add("%$text%")
                }
            }
        }
        val sql = StringBuilder("SELECT p._id, p.name, p.date, p.environment_type, p.project_photo FROM project p")
        if (where.isNotEmpty()) {
            sql.append(" WHERE ").append(where.joinToString(" AND "))
        }
        // The chosen project sorting (ItemSorting): by date, the newest first unless DATE; by name.
        sql.append(
            when (ItemSorting.projectSorting()) {
                ProjectSorting.DATE -> " ORDER BY p.date ASC, p._id ASC"
                ProjectSorting.NAME -> " ORDER BY p.name COLLATE NOCASE ASC, p._id ASC"
                ProjectSorting.NAME_INVERSED -> " ORDER BY p.name COLLATE NOCASE DESC, p._id DESC"
                else -> " ORDER BY p.date DESC, p._id DESC"
            }
        )
        return database().query(
            sql.toString(), arguments.toTypedArray(),
            DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING
        )
    }

    /** The name of the project (column 0). */
    fun queryName(id: Long): CursorWrapper =
        database().query("SELECT name FROM project WHERE _id = ?", arrayOf(id.toString()), DataType.STRING)

    /** The id of the project with this id, when it is stored. */
    override fun getProjectById(id: Long): CursorWrapper =
        database().query("SELECT _id FROM project WHERE _id = ?", arrayOf(id.toString()), DataType.LONG)

    /** Every project read from this store is saved on the device. */
    override fun hasProjects(): Boolean = true

    /**
     * Writes the project's row and returns its id: the row of the project's id when it has one
     * that is stored, a new row otherwise. The row is listed for the user when the project is
     * theirs (Project.isSavedForUser, which the user's saves set); the flags don't make it so.
     */
    override fun createProjectId(project: Project, flag: Boolean, secondFlag: Boolean): Long {
        val database = database()
        val values = projectValues(project)
        values.put("saved_for_user", project.isSavedForUser)
        if (project.id() >= 0) {
            val updated = database.getDatabase().update(
                "project", Database.toContentValues(values), "_id = ?", arrayOf(project.id().toString())
            )
            if (updated > 0) {
                return project.id()
            }
        }
        return database.insert("project", values)
    }
}
