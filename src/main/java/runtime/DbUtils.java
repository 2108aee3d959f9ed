package runtime;

import cache.Database;

/**
 * Table operations shared by the cache tables.
 */
public final class DbUtils {
    private DbUtils() {
    }

    /**
     * drop removes the table (a missing table is no error); otherwise only its rows are deleted.
     */
    public static void dropOrClear(Database database, String table, boolean drop) {
        if (drop) {
            database.execSql("DROP TABLE IF EXISTS " + table);
        } else {
            database.delete(table, null);
        }
    }
}
