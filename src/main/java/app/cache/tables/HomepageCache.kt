package app.cache.tables

import androidx.core.view.inputmethod.b_2
import app.api.CacheManager
import app.data.documentData
import y5.PhotoStyle
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall
import com.talrerel.osmose.core.model.objects.server.HomePage
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut
import io.reactivex.rxjava3.core.FlowableEmitter

/**
 * The homepages and their shortcuts, filled by HomepageMapper: one homepages row per homepage and
 * one homepage_shortcuts row per shortcut. Nothing is ever pending here.
 */
class HomepageCache(cacheManager: CacheManager) : BaseTable(cacheManager, null) {
    override fun listPending(): List<Any?> = listOf()

    override fun getTableName(): String = "homepages"

    override fun create() {
        database.execute("CREATE TABLE $tableName (_id INTEGER PRIMARY KEY,position INTEGER,name TEXT )")
        database.execute(
            "CREATE TABLE $SHORTCUTS_TABLE (_id INTEGER PRIMARY KEY,title TEXT,subtitle TEXT," +
                "photo_scale_policy TEXT,homepage_id INTEGER,category_id INTEGER,type TEXT )",
        )
        database.execute("CREATE INDEX ${SHORTCUTS_TABLE}_homepage_id_idx ON $SHORTCUTS_TABLE(homepage_id ASC)")
    }

    override fun processResponse(
        call: ApiCall,
        content: io.reactivex.rxjava3.core.Flowable<Any>,
    ): io.reactivex.rxjava3.core.Flowable<Any> = content.flatMap { HomepageMapper.INSTANCE.apply(it) as io.reactivex.rxjava3.core.Flowable<Any> }

    override fun dropTable(hard: Boolean) {
        val db = database
        // A hard drop removes both tables; otherwise only their rows are deleted.
        if (hard) {
            db.execute("DROP TABLE IF EXISTS $tableName")
            db.execute("DROP TABLE IF EXISTS $SHORTCUTS_TABLE")
            return
        }
        db.delete(tableName, null)
        db.delete(SHORTCUTS_TABLE, null)
    }

    /**
     * The homepages by position, each with its shortcuts and documents; a null id reads them all.
     */
    fun loadHomePages(id: Long?): List<HomePage> {
        val builder = SqlBuilder.create(80)
        builder.select(tableName, false, "_id", "position", "name")
        builder.from(tableName)
        id?.let { builder.whereLongEquals(it, tableName, "_id") }
        val rows = ArrayList<Triple<Long, Int, String?>>()
        database.query(builder.toString(), DataType.LONG, DataType.INT, DataType.STRING).use { cursor ->
            while (cursor.moveToNext()) {
                rows.add(Triple(cursor.getLong(0), cursor.getInt(1), cursor.getString(2)))
            }
        }
        return rows.map { (homePageId, position, name) ->
            val homePage = HomePage(homePageId, position, name ?: "", loadShortcuts(homePageId))
            documentData.findDocuments("homepage", emptySet(), setOf(homePageId)).forEach(homePage::addDocument)
            homePage
        }.sortedBy { it.position() }
    }

    /** The homepage with this id, as a list of at most one. */
    fun findById(id: Long): List<HomePage> = loadHomePages(id)

    /** Emits every homepage, then completes (see b_2 kind 25). */
    fun loadAll(emitter: FlowableEmitter<Any>) = b_2(25, this).subscribe(emitter)

    /**
     * The shortcuts of one homepage, in row order, each of the type the server gave (a category
     * one when none): a shortcut stored with a category opens that category.
     */
    private fun loadShortcuts(homePageId: Long): List<HomePageShortcut> {
        val builder = SqlBuilder.create(120)
        builder.select(SHORTCUTS_TABLE, false, "_id", "title", "subtitle", "photo_scale_policy", "category_id", "type")
        builder.from(SHORTCUTS_TABLE)
        builder.whereLongEquals(homePageId, SHORTCUTS_TABLE, "homepage_id")
        val shortcuts = ArrayList<HomePageShortcut>()
        database.query(
            builder.toString(),
            DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING, DataType.LONG, DataType.STRING,
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val categoryId = cursor.getLongOrNull(4)
                shortcuts.add(
                    HomePageShortcut(
                        cursor.getLong(0),
                        homePageId,
                        cursor.getStringOrEmpty(1),
                        cursor.getStringOrEmpty(2),
                        PhotoStyle.fromValue(cursor.getStringOrEmpty(3)),
                        HomePageShortcut.ShortcutType.values().firstOrNull { it.name.equals(cursor.getStringOrEmpty(5), true) }
                            ?: HomePageShortcut.ShortcutType.CATEGORY,
                        categoryId ?: 0L,
                        null,
                    ),
                )
            }
        }
        shortcuts.forEach { shortcut ->
            documentData.findDocuments("homepage_shortcut", emptySet(), setOf(shortcut.id()))
                .forEach(shortcut::addDocument)
        }
        return shortcuts
    }

    companion object {
        /** The id that stands for no homepage. */
        const val DEFAULT_ID: Int = -1

        private const val SHORTCUTS_TABLE = "homepage_shortcuts"
    }
}
