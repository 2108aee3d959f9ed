/*
 * Cache table for documents, which also manages a companion documents_temp table. Server records
 * are mapped through DocumentRowMapper, and refreshes run a ContentRefreshTask inside a lazy
 * Completable. transform turns document ids into local files. resetTable deletes the documents
 * whose internal type differs from the TALREREL value. Unless told otherwise, it then copies the
 * remaining rows into documents_temp and empties documents. dropTables can also delete the
 * server-data directory and clear documents_temp.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.CursorWrapper;
import app.data.DataLayerAccessorsKt;
import app.data.TableType;
import app.database.tables.DocumentIndexes;
import app.database.tables.DocumentsTempIndexes;
import app.download.SymbolsFontCache;
import app.home.ContentRefreshTask;
import app.sqlquery.DataType;
import app.sqlquery.Sql;
import app.sqlquery.SqlBuilder;
import app.sqlquery.SqlOperator;
import cache.Database;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.enums.api.ApiMode;
import com.talrerel.osmose.core.model.enums.application.DirectoryType;
import com.talrerel.osmose.core.model.enums.documents.InternalType;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import contracts.DocumentsContract;
import contracts.QueryUtils;
import kotlin.jvm.functions.Function2;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Completable;
import storage.tables.DocumentsTableCompanion;
import support.RuntimeSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class DocumentsTable extends BaseTable implements DocumentsContract {
    public static final DocumentsTableCompanion Companion = new DocumentsTableCompanion(null);
    /**
     * Parallel to COLUMN_TYPES: the type at index i belongs to the name at index i. For example,
     * size (3) is LONG, position (4) is INT and downloaded (10) is BOOLEAN, with 11 entries in
     * each array.
     */
    public static final String[] COLUMN_NAMES = {"_id", "internal_id", "url", "size", "position", "last_modification", "fileable_id", "fileable_type", "file_type", "directory", "downloaded"};
    public static final DataType[] COLUMN_TYPES = {DataType.LONG, DataType.LONG, DataType.STRING, DataType.LONG, DataType.INT, DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING, DataType.BOOLEAN};

    public DocumentsTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    // Runs the fileable query joined with the other documents of the same fileable and file type.
    public static final CursorWrapper queryFileables(DocumentsTable table, Function2 fillFileableSql) {
        SqlBuilder query = Sql.builder(200);
        query.select("m", true, "fileable_id", "fileable_type", "file_type");
        query.from("documents", "m");
        // The callback gets the builder and the alias "m", adds its own filters on the main rows,
        // and returns the builder that is used from here on.
        SqlBuilder fileableQuery = (SqlBuilder) fillFileableSql.invoke(query, "m");
        SqlBuilder secondary = Sql.builder(80);
        secondary.select("s", false, "_id");
        secondary.from("documents", "s");
        secondary.whereEqual("s", "file_type", "m", "file_type");
        secondary.whereEqual("s", "fileable_type", "m", "fileable_type");
        secondary.whereEqual("s", "fileable_id", "m", "fileable_id");
        // Leaves out the main row itself, so only a different document with the same file type,
        // fileable type and fileable id can match.
        secondary.whereColumns("s", "_id", SqlOperator.NOTEQUAL, "m", "_id");
        fileableQuery.join(secondary);
        Database database = table.getDatabase();
        String string = fileableQuery.toString();
        // The result types follow the three selected columns in order: fileable_id is LONG,
        // fileable_type is STRING and file_type is STRING.
        return database.rawQuery(string, new DataType[]{DataType.LONG, DataType.STRING, DataType.STRING});
    }

    /**
     * The fileables that fillFileableSql selects, each with another document of the same file
     * type (see queryFileables). The caller closes the cursor.
     */
    public final CursorWrapper mapFileables(Function2 fillFileableSql) {
        return queryFileables(this, fillFileableSql);
    }

    @Override
    public List transform(List keys) {
        // Returns early for an empty key list, so no query is run.
        if (keys.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        ArrayList files = new ArrayList();
        // The keys are passed as string values.
        CursorWrapper cursor = QueryUtils.query(this, null, null, null, null, null, CollectionUtils.toStringValues(keys), null, 95, null);
        try {
            while (cursor.moveToNext()) {
                // Each row is decoded as document data starting at column 0. Documents that
                // resolve to no file are skipped, so the result can be shorter than the key list.
                File file = SymbolsFontCache.fileOf(DataLayerAccessorsKt.getDocumentData().fromCursor(cursor, 0));
                if (file != null) {
                    files.add(file);
                }
            }
        } catch (Throwable failure) {
            // On failure the cursor is closed while the original exception is kept, then that
            // exception is rethrown.
            kotlin.io.CloseableKt.closeFinally(cursor, failure);
            throw failure;
        }
        // Normal path: the cursor is closed once all rows are read.
        kotlin.io.CloseableKt.closeFinally(cursor, null);
        return files;
    }

    @Override
    public void create() {
        // The table is created before its indexes, and the same order is used for documents_temp.
        getDatabase().execSql(DocumentIndexes.documentsTableName);
        getDatabase().execSql(DocumentIndexes.documentsFileableIndex);
        getDatabase().execSql(DocumentIndexes.documentsFileIndex);
        getDatabase().execSql(DocumentIndexes.documentsDownloadedIndex);
        getDatabase().execSql(DocumentIndexes.documentsInternalIndex);
        getDatabase().execSql(DocumentsTempIndexes.documentsTempTableName);
        getDatabase().execSql(DocumentsTempIndexes.documentsTempIndex);
    }

    @Override
    public Flowable processResponse(ApiCall call, Flowable content) {
        return content.map(new DocumentRowMapper(this));
    }

    @Override
    public Completable callApiWithParams(ApiMode mode, LinkedHashMap params) {
        // fromAction is lazy, so the refresh task only runs when the returned Completable is
        // subscribed.
        return Completable.fromAction(new ContentRefreshTask(9, params, this));
    }

    @Override
    public void resetTable(boolean skipCreate, boolean keepTempTable) {
        Database database = getDatabase();
        // deleteWhere takes an array of queries. Here it holds exactly one.
        SqlBuilder[] queries = new SqlBuilder[1];
        // Selects every document that is not an internal one.
        SqlBuilder query = Sql.builder(100);
        query.select("documents", true, "_id");
        query.from("documents");
        SqlOperator operator = SqlOperator.NOTEQUAL;
        String internalType = InternalType.TALREREL.value();
        // The internal type value is quoted so the SQL compares it as a string literal.
        query.where("documents", "internal_type", operator, Sql.quoted(internalType));
        queries[0] = query;
        RuntimeSupport.deleteWhere(database, "documents", queries);
        // With keepTempTable true, documents keeps only its remaining internal rows and
        // documents_temp is not touched.
        if (!keepTempTable) {
            // With skipCreate true, documents is emptied without first being copied into
            // documents_temp.
            if (!skipCreate) {
                RuntimeSupport.createTable(getDatabase(), "documents_temp", false);
                getDatabase().execSql("INSERT INTO documents_temp SELECT * FROM documents");
            }
            // Empties documents but keeps its schema, and leaves files and documents_temp as they
            // are.
            dropTables(false, false);
        }
    }

    /**
     * drop chooses between dropping a table and deleting all its rows. resetDatabase also deletes
     * the server-data directory and clears documents_temp in the same way.
     */
    public void dropTables(boolean drop, boolean resetDatabase) {
        Database database = getDatabase();
        if (drop) {
            database.execSql("DROP TABLE IF EXISTS " + getTableName());
        } else {
            database.delete(getTableName(), null);
        }
        if (resetDatabase) {
            Model.files().delete(SymbolsFontCache.getDirectoryOf(DirectoryType.SERVER_DATA).getAbsolutePath());
            Database tempDatabase = getDatabase();
            if (drop) {
                tempDatabase.execSql("DROP TABLE IF EXISTS documents_temp");
            } else {
                tempDatabase.delete("documents_temp", null);
            }
        }
    }

    public static final String[] getColumnNames() {
        return COLUMN_NAMES;
    }

    public static final DataType[] getColumnTypes() {
        return COLUMN_TYPES;
    }

    @Override
    public String getTableName() {
        return "documents";
    }

    @Override
    public List listPending() {
        return EmptyList.INSTANCE;
    }

    @Override
    public void dropTable(boolean dropFiles) {
        // Always resets, so the server-data files and documents_temp go too. dropFiles only
        // decides whether the tables are dropped or emptied.
        dropTables(dropFiles, true);
    }

    @Override
    public void clearContent() {
        // Empties only the documents table and touches no files or temp table.
        dropTables(false, false);
    }

    @Override
    public String getTableAlias() {
        return "documents";
    }

    @Override
    public int getVersion() {
        return 115;
    }
}
