package support;

import app.database.tables.DocumentIndexes;
import app.sqlquery.SqlBuilder;
import cache.Database;

/**
 * Table operations that the cache tables run on their database.
 */
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    /**
     * Deletes the rows of table whose _id is selected by one of the queries (each selects one
     * column of ids).
     */
    public static void deleteWhere(Database database, String table, SqlBuilder... queries) {
        for (SqlBuilder query : queries) {
            database.delete(table, "_id IN (" + query + ")");
        }
    }

    /**
     * Creates tableName with the columns of the documents table, unless it exists; replace drops
     * it first, so that it starts empty.
     */
    public static void createTable(Database database, String tableName, boolean replace) {
        if (replace) {
            database.execSql("DROP TABLE IF EXISTS " + tableName);
        }
        database.execSql(DocumentIndexes.createTableSql(tableName).replaceFirst("CREATE TABLE ", "CREATE TABLE IF NOT EXISTS "));
    }
}
