package storage;

import android.database.sqlite.SQLiteDatabase;

import app.sqlquery.DataType;
import app.sqlquery.TableRows;
import app.sqlquery.ValuesBuilder;

import cache.Cursor2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * An open SQLite database that the storages and tables read and write through.
 */
public interface Connection {

    /**
     * The SQLite database in use: the one being created or upgraded while that runs, else the
     * writable one.
     */
    SQLiteDatabase getDatabase();

    /**
     * Runs a select; each declared type reads the column at the same index.
     */
    Cursor2 query(String sql, DataType... types);

    /**
     * Same as the varargs query, for callers that hold the types in an array of another static
     * type; every element must be a DataType.
     */
    Cursor2 query(String sql, Object[] types);

    void execSQL(String sql);

    /**
     * Deletes the rows of table that match where (every row when where is null) and returns how
     * many were deleted.
     */
    int delete(String table, String where);

    /**
     * Inserts one row, replacing the row that has the same key, and returns its row id, or -1
     * when SQLite refused it.
     */
    long insert(String table, ValuesBuilder values);

    /**
     * Inserts every row of every table in one transaction and returns the new row ids in order.
     */
    List<Long> insertRows(List<TableRows> tables);

    /**
     * Updates with each row's values the rows of its table that match where, in one transaction,
     * and returns the number of rows changed.
     */
    int update(String where, List<TableRows> tables);

    /**
     * Runs action inside a transaction that is committed when it returns and rolled back when it
     * throws.
     */
    <T> T runInTransaction(Function0<? extends T> action);
}
